/*
 * Wraps an intent handler as a no-argument callback that always sends
 * WithdrawalHistoryIntent.Back.
 */
package withdrawalhistory

import withdrawalhistory.model.WithdrawalHistoryIntent

internal class OnBackClickedLambda(
    private val onBackClick: (WithdrawalHistoryIntent) -> Unit
) : () -> Unit {
    override fun invoke() {
        onBackClick(WithdrawalHistoryIntent.Back)
    }
}
