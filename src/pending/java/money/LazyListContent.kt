/*
 * Fills a lazy list when invoked with its scope: first a portrait item, then a purse item only
 * when the purse is non-null, then one row per button.
 */
package money

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import wallet.balance.ButtonType
import wallet.balance.WalletAction
import wallet.balance.WalletScreenState

internal class LazyListContent(
    private val state: WalletScreenState,
    private val onItemClick: (WalletAction) -> Unit,
    private val changed: Int
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        with(scope) {
            item { PortraitListItem(state) }
            state.purse?.let { item { PurseItemContent(it) } }

            items(
                items = state.buttonItems,
                key = { item: ButtonType -> item.name },
                contentType = { item: ButtonType -> item.name }
            ) {
                ItemsContent(it, onItemClick, changed)
            }
        }
    }
}
