/*
 * Holds the waiting state, which starts as an empty timer.
 */
package ui.payment

data class LantaZaState(
    val waitingState: WaitingState = WaitingState.Time(),
)
