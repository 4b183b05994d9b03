/*
 * Presenter contract: a StateFlow of wallet screen state to observe, and sendAction to receive
 * WalletAction input.
 */
package money

import kotlinx.coroutines.flow.StateFlow
import app.rib.api.BaseContract
import wallet.balance.WalletAction
import wallet.balance.WalletScreenState

interface MoneyPresenter : BaseContract { 
	val state: StateFlow<WalletScreenState>
	fun sendAction(walletState: WalletAction): Unit
}
