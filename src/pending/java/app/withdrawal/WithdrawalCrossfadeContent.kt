/*
 * A composable body, written as a Function2 class, that wraps the withdrawal screen in a
 * Crossfade. The crossfade target is the class of the given WithdrawalScreenState. The content is
 * a CrossfadeLambda carrying the state, the action callback and changedBits, wrapped by
 * composableLambda with tracking on.
 */
package app.withdrawal

import androidx.compose.animation.Crossfade
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import app.withdrawal2.AmountAction
import app.withdrawal2.WithdrawalScreenState

internal class WithdrawalCrossfadeContent(
    private val state: WithdrawalScreenState,
    private val onAction: (AmountAction) -> Unit,
    private val changedBits: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(
        composer: Composer,
        intValue: Int
    ) {
        // The group is skipped only when the masked bits equal 2 and the composer is skipping.
        if ((intValue and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    -975687159,
                    intValue,
                    -1,
                    "ru.aldera.hivetaxidriverapp.ribs.withdrawal.WithdrawalScreen.<anonymous>.<anonymous> (WithdrawalView.kt:123)"
                )
            }
            // the screen is switched with a crossfade whenever the state class changes
            val targetKey = state::class
            // Because the key is the class, two states of the same class with different values
            // give the same key, so no fade runs between them.
            Crossfade(
                targetKey,
                null,
                null,
                null,
                composableLambda(
                    composer,
                    1771634435,
                    true,
                    CrossfadeLambda(state, onAction, changedBits)
                ),
                composer,
                24584,
                14
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
