package ru.aldera.hivetaxidriverapp.ribs.withdrawal

import ru.aldera.hivetaxidriverapp.ribs.withdrawal.models.WithdrawalIntent
import app.withdrawal.WithdrawalView

internal class PerformIntentReference(
    private val view: WithdrawalView,
) : (WithdrawalIntent) -> Unit {
    override fun invoke(action: WithdrawalIntent) {
        view.performIntent(action)
    }
}
