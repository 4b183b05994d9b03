/*
 * Re-invokes AddCardWebView with the model, callback and flags captured at construction, setting
 * the lowest bit of those flags on every call.
 */
package app.addcard

import addcard.AddCardState
import addcard.AddCardStatus
import androidx.compose.runtime.Composer

internal class AddCardContentLambda(
    private val model: AddCardState,
    private val onEvent: (AddCardStatus) -> Unit,
    private val changedFlags: Int,
) : Function2<Composer?, Int, Unit> {

    override fun invoke(
        composer: Composer?,
        changed: Int,
    ) {
        AddCardWebView(
            model = model,
            composer = composer,
            onEvent = onEvent,
            changed = changedFlags or 0x1,
        )
    }
}
