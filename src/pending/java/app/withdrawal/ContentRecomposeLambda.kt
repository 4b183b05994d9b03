/*
 * Holds a loaded state, an event callback and flags so it can call loadedScreen again with a given
 * Composer. It passes the stored flags with their lowest bit set.
 */
package app.withdrawal

import androidx.compose.runtime.Composer
import app.withdrawal2.AmountAction
import app.withdrawal2.WithdrawalScreenState

internal class ContentRecomposeLambda(
    private val state: WithdrawalScreenState.Loaded,
    private val onEvent: (AmountAction) -> Unit,
    private val changedFlags: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, flags: Int) {
        loadedScreen(
            state,
            onEvent,
            composer,
            changedFlags or 1
        )
    }
}
