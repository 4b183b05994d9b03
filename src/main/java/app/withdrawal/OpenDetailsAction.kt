/*
 * Click callback that sends AmountAction.SelectItem with the card number of the given item. The
 * item must be CardAction.CardSelected, or invoke throws ClassCastException.
 */
package app.withdrawal

import app.withdrawal2.AmountAction
import app.withdrawal2.CardAction

internal class OpenDetailsAction(
    private val onEvent: (AmountAction) -> Unit,
    private val item: CardAction
) : () -> Unit {
    override fun invoke() {
        onEvent(AmountAction.SelectItem((item as CardAction.CardSelected).cardNumber))
    }
}
