/*
 * User actions on the wallet screen: close, retry, or a press of one button type.
 */
package wallet.balance

sealed class WalletAction {
    object CloseAction : WalletAction()
    object RetryAction : WalletAction()
    class ButtonAction(val type: ButtonType) : WalletAction()
}
