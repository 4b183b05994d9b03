/*
 * Builds the lazy column body from one state snapshot. It shows the empty message once loading has
 * ended with no items, and otherwise one row per item.
 */
package withdrawalhistory

import androidx.compose.foundation.lazy.LazyListScope
import withdrawalhistory.model.WithdrawalHistoryIntent
import withdrawalhistory.model.WithdrawalHistoryState

internal class LazyColumnContent(
    private val state: WithdrawalHistoryState,
    private val onIntent: (WithdrawalHistoryIntent) -> Unit
) : (LazyListScope) -> Unit {
    override fun invoke(listScope: LazyListScope) {
        // While the first page loads, the list is empty but isLoading is true. The else branch
        // then runs with count 0, so nothing is drawn.
        if (state.items.isEmpty() && !state.isLoading) {
            listScope.item(
                key = null,
                contentType = null,
                content = ComposableSingletons.emptyListItemLambda
            )
        } else {
            val items = state.items
            listScope.items(
                count = items.size,
                key = null,
                contentType = ItemIndexLambda(NullKeyFunction, items),
                itemContent = HistoryItemContent(items, state, onIntent).content
            )
        }
    }
}
