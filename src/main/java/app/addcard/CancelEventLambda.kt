/*
 * Adapts onEvent into a no-argument callback that always reports AddCardStatusSuccess.
 */
package app.addcard

import addcard.AddCardStatus

internal class CancelEventLambda(
    private val onEvent: (AddCardStatus) -> Unit,
) : () -> Unit {

    override fun invoke() {
        onEvent(AddCardStatus.AddCardStatusSuccess)
    }
}
