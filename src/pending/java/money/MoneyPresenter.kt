package money

import kotlinx.coroutines.flow.s0_2
import app.rib.api.BaseContract
import wallet.balance.WalletAction
import wallet.balance.WalletScreenState

interface MoneyPresenter : BaseContract { 
	val state: s0_2<WalletScreenState>
	fun sendAction(walletState: WalletAction): Unit
}
