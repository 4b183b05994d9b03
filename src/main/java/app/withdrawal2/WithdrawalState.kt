/*
 * Wraps the screen state, which starts as Loading by default.
 */
package app.withdrawal2

data class WithdrawalState(
    val screenState: WithdrawalScreenState = WithdrawalScreenState.Loading
)
