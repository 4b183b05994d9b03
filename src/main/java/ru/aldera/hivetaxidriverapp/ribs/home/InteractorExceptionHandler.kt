/*
 * A coroutine context element registered under the given key. It writes each uncaught coroutine
 * exception to the error log with the interactor's simple class name, such as "HomeInteractor
 * failed", and does not rethrow.
 */
package ru.aldera.hivetaxidriverapp.ribs.home

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import timber.log.Timber

// Logs a failed Home request instead of crashing the screen
internal class InteractorExceptionHandler(key: CoroutineExceptionHandler.Key, private val interactor: HomeInteractor) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Timber.e(exception, "%s failed", interactor::class.java.simpleName)
    }
}
