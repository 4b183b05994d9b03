/*
 * Handles uncaught failures in the withdrawal interactor's loading job by switching the screen to
 * Empty while keeping every other state field.
 */
package ru.aldera.hivetaxidriverapp.ribs.withdrawal

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import app.withdrawal2.WithdrawalScreenState

class InteractorErrorHandler(
    key: CoroutineExceptionHandler.Key,
    private val interactor: WithdrawalInteractor
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // The exception and context are not inspected, so any failure leads to the same Empty
        // screen.
        interactor.stateFlow.value = interactor.stateFlow.value.copy(
            screenState = WithdrawalScreenState.Empty
        )
    }
}
