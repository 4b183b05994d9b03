/*
 * Suspend block for LaunchedEffect that sends WithdrawalHistoryIntent.LoadMore once per launch. It
 * ignores the scope and never suspends.
 */
package withdrawalhistory

import kotlinx.coroutines.CoroutineScope
import withdrawalhistory.model.WithdrawalHistoryIntent

internal class OnLoadMoreCoroutine(
    private val onLoadMore: (WithdrawalHistoryIntent) -> Unit
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        onLoadMore(WithdrawalHistoryIntent.LoadMore)
    }
}
