/*
 * Wraps an intent handler as a no-argument callback that always sends
 * WithdrawalHistoryIntent.Retry.
 */
package withdrawalhistory

import withdrawalhistory.model.WithdrawalHistoryIntent

internal class OnRetryClickedLambda(
    private val onRetryClick: (WithdrawalHistoryIntent) -> Unit
) : () -> Unit {
    override fun invoke() {
        onRetryClick(WithdrawalHistoryIntent.Retry)
    }
}
