/*
 * Wraps the view as a function value, forwarding each AmountAction it receives to the view's
 * onEvent.
 */
package ru.aldera.hivetaxidriverapp.ribs.withdrawal

import app.withdrawal2.AmountAction
import app.withdrawal.WithdrawalViewContract

internal class PerformIntentReference(
    private val view: WithdrawalViewContract,
) : (AmountAction) -> Unit {
    override fun invoke(action: AmountAction) {
        view.onEvent(action)
    }
}
