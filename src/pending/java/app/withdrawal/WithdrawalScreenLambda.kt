/*
 * Calls WithdrawalScreen with the stored state and action callback, passing changedBits with its
 * lowest bit set: 4 becomes 5, and 5 stays 5.
 */
package app.withdrawal

import androidx.compose.runtime.Composer
import app.withdrawal2.AmountAction
import app.withdrawal2.WithdrawalState

internal class WithdrawalScreenLambda(
    private val state: WithdrawalState,
    private val onAction: (AmountAction) -> Unit,
    private val changedBits: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(
        composer: Composer,
        intValue: Int
    ) {
        WithdrawalScreen(
            state,
            onAction,
            composer,
            changedBits or 1
        )
    }
}
