/*
 * Click callback object that sends AmountAction.Confirm to the given event handler.
 */
package app.withdrawal

import app.withdrawal2.AmountAction

internal class BackAction(
    private val onEvent: (AmountAction) -> Unit
) : () -> Unit {
    override fun invoke() {
        onEvent(AmountAction.Confirm)
    }
}
