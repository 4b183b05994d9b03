/*
 * Click callback object that sends AmountAction.Retry to the given event handler.
 */
package app.withdrawal

import app.withdrawal2.AmountAction

internal class ClickBackAction(
    private val onEvent: (AmountAction) -> Unit
) : () -> Unit {
    override fun invoke() {
        onEvent(AmountAction.Retry)
    }
}
