/*
 * Click callback that sends AmountAction.RemoveItem with the card number of the given item. The
 * item must be CardAction.CardSelected, or invoke throws ClassCastException.
 */
package app.withdrawal

import app.withdrawal2.AmountAction
import app.withdrawal2.CardAction

internal class OpenItemAction(
    private val onEvent: (AmountAction) -> Unit,
    private val item: CardAction
) : () -> Unit {
    override fun invoke() {
        onEvent(AmountAction.RemoveItem((item as CardAction.CardSelected).cardNumber))
    }
}
