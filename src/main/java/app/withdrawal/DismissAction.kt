/*
 * Click callback object that sends AmountAction.Back to the given event handler.
 */
package app.withdrawal

import app.withdrawal2.AmountAction

internal class DismissAction(
    private val onEvent: (AmountAction) -> Unit
) : () -> Unit {
    override fun invoke() {
        onEvent(AmountAction.Back)
    }
}
