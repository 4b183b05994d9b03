/*
 * Card actions: a selection carrying id and card number, or dismissal.
 */
package app.withdrawal2

sealed class CardAction {
    class CardSelected(val id: String, val cardNumber: String): CardAction()
    object Dismiss : CardAction()
}
