/*
 * Shows the minimal-withdrawal error by passing the Loaded state's minimalWithdrawal to the
 * router, cast to WithdrawalRouter.
 */
package ru.aldera.hivetaxidriverapp.ribs.withdrawal

import app.withdrawal2.WithdrawalScreenState

internal class OnCardClickUpdateCoroutine(private val interactor: WithdrawalInteractor, private val state: WithdrawalScreenState.Loaded) {
    suspend operator fun invoke() {
        with(interactor) {
            (router as WithdrawalRouter).showMinWithdrawalError(this@OnCardClickUpdateCoroutine.state.minimalWithdrawal)
        }
    }
}
