/*
 * Wraps each new text from the field in AmountAction.EnterText and forwards it to the callback.
 */
package app.withdrawal

import app.withdrawal2.AmountAction

internal class InputTextChangeHandler(
    private val onValueChange: (AmountAction) -> Unit
) : (String) -> Unit {
    override fun invoke(it: String) {
        onValueChange(AmountAction.EnterText(it))
    }
}
