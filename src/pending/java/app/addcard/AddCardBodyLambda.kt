/*
 * Renders the add-card body for a visibility flag: the card web view when visible and the shimmer
 * placeholder otherwise. All work is skipped when Compose reports that nothing changed.
 */
package app.addcard

import addcard.AddCardState
import addcard.AddCardStatus
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

internal class AddCardBodyLambda(
    private val model: AddCardState,
    private val onEvent: (AddCardStatus) -> Unit,
    private val changedFlags: Int,
) : Function3<Boolean, Composer, Int, Unit> {

    override fun invoke(
        isVisible: Boolean,
        composer: Composer,
        changed1: Int,
    ) {
        // Marks the visibility argument as changed or unchanged so the group can be skipped.
        var dirty = changed1
        // The composer compares isVisible only when the caller left these bits unset. For example,
        // with changed1 = 0 a changed value gives dirty = 4 and an unchanged one gives 2.
        if ((changed1 and 0xe) == 0) {
            dirty = dirty or (if (composer.changed(isVisible)) 4 else 2)
        }
        if ((dirty and 0x5b) == 0x12 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Trace start and trace end both sit inside the non-skipped branch, so every started
            // event is closed.
            if (isTraceInProgress()) {
                traceEventStart(1276961008, changed1, -1, "ru.aldera.hivetaxidriverapp.ribs.withdrawal_add_card.AddCardScreen.<anonymous>.<anonymous> (AddCardView.kt:67)")
            }
            if (isVisible) {
                // Distinct group keys keep the two branches apart, so flipping isVisible swaps one
                // subtree for the other.
                composer.startReplaceableGroup(-1887531482)
                AddCardWebView(
                    model = model,
                    composer = composer,
                    onEvent = onEvent,
                    changed = (changedFlags and 0x70) or (changedFlags and 14),
                )
                composer.endReplaceableGroup()
            } else {
                composer.startReplaceableGroup(-1887531408)
                ShimmerAddCard(composer, 0)
                composer.endReplaceableGroup()
            }
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
