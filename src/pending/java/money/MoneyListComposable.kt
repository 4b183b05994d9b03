/*
 * Captures the wallet state and the event handler so LandscapeList can be re-invoked with a
 * composer, with the lowest change-flag bit set.
 */
package money

import androidx.compose.runtime.Composer
import wallet.balance.WalletAction
import wallet.balance.WalletScreenState

class MoneyListComposable internal constructor(
  private val state: WalletScreenState,
  private val onEvent: (WalletAction) -> Unit,
  private val changed: Int,
) : (Composer, Int) -> Unit {
  override fun invoke(composer: Composer, force: Int) {
    LandscapeList(state, onEvent, composer, changed or 1)
  }
}
