/*
 * Closed set of amount-screen actions; text entry, item removal and item selection carry data, and
 * the rest are singletons.
 */
package app.withdrawal2

sealed class AmountAction {
    class EnterText(val text: String) : AmountAction()
    object Confirm : AmountAction()
    object Cancel : AmountAction()
    object Retry : AmountAction()
    object Back : AmountAction()
    class RemoveItem(val id: String) : AmountAction()
    class SelectItem(val id: String) : AmountAction()
}
