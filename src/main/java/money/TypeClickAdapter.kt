/*
 * Wraps a clicked ButtonType in WalletAction.ButtonAction and passes it to the given callback, so
 * list clicks reach sendAction-style handlers.
 */
package money

import wallet.balance.ButtonType
import wallet.balance.WalletAction

internal class TypeClickAdapter(
	private val onTypeSelected: (WalletAction) -> Unit
) : (ButtonType) -> Unit {
	override fun invoke(type: ButtonType) {
		onTypeSelected.invoke(WalletAction.ButtonAction(type))
	}
}
