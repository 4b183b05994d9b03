/*
 * Builds the per-row composable for the history list, drawing each item by index. When the row is
 * the last item in state, it also triggers one LoadMore request through a LaunchedEffect.
 */
package withdrawalhistory

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import withdrawalhistory.model.WithdrawalHistoryIntent
import withdrawalhistory.model.WithdrawalHistoryItem
import withdrawalhistory.model.WithdrawalHistoryState

internal class HistoryItemContent(
    private val items: List<WithdrawalHistoryItem>,
    private val state: WithdrawalHistoryState,
    private val onIntent: (WithdrawalHistoryIntent) -> Unit
) {
    val content: @Composable LazyItemScope.(Int) -> Unit = { index ->
        val historyItem = items[index]
        // Reaching the last item requests the next page
        if (historyItem.id == state.items.last().id) {
            // remember keeps one OnLoadMoreCoroutine across recompositions for as long as onIntent
            // is unchanged.
            val onLoadMore = remember(onIntent) { OnLoadMoreCoroutine(onIntent) }
            // The item id is the only effect key. So LoadMore is sent once when this last row
            // enters composition, and again only after a new page changes which item is last. If a
            // page comes back empty, the id stays the same and no further request follows.
            LaunchedEffect(historyItem.id, onLoadMore)
        }
        HistoryItem(historyItem)
    }
}
