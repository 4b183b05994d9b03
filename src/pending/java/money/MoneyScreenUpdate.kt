/*
 * Stores the wallet state, action callback and flags, and on each invocation composes MoneyScreen
 * again with them, setting the lowest bit of the stored changed flags.
 */
package money

import androidx.compose.runtime.Composer
import wallet.balance.WalletAction
import wallet.balance.WalletScreenState

internal class MoneyScreenUpdate(
    private val model: WalletScreenState,
    private val onAction: (WalletAction) -> Unit,
    private val changed: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, intValue: Int) {
        MoneyScreen(model, onAction, composer, changed or 1)
    }
}
