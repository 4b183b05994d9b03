/*
 * Runs a suspending body directly on the calling thread and forwards its outcome, using
 * kotlinx.coroutines internals that the file-level suppression makes reachable. startUndispatched
 * reports to a plain continuation. callInScope completes a ScopeCoroutine and turns its completion
 * state into a return value, a suspension marker or a thrown exception.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.coroutine.helpers

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.COMPLETING_WAITING_CHILDREN
import kotlinx.coroutines.CompletedExceptionally
import kotlinx.coroutines.internal.ScopeCoroutine
import kotlinx.coroutines.unboxState

object CoroutineHelper {

    @JvmStatic
    fun <T> startUndispatched(argument: T?, uCont: Continuation<T?>, fn: (T?, Continuation<T?>) -> Any?) {
        val result = try {
            fn(argument, uCont)
        } catch (e: Throwable) {
            uCont.resumeWithException(e)
            return
        }
        if (result != COROUTINE_SUSPENDED) {
            @Suppress("UNCHECKED_CAST")
            uCont.resume(result as T)
        }
    }

    @JvmStatic
    internal fun ScopeCoroutine<*>.callInScope(argument: ScopeCoroutine<*>?, fn: (Any?, ScopeCoroutine<*>) -> Any?): Any? {
        return try {
            fn(argument, this)
        } catch (e: Throwable) {
            CompletedExceptionally(e)
        }.let { result ->
            if (result === COROUTINE_SUSPENDED) COROUTINE_SUSPENDED
            else {
                val state = makeCompletingOnce(result)
                when {
                    // COMPLETING_WAITING_CHILDREN means children are still running, so the caller
                    // is told to suspend until the scope finishes.
                    state === COMPLETING_WAITING_CHILDREN -> COROUTINE_SUSPENDED
                    state is CompletedExceptionally -> throw state.cause
                    else -> state.unboxState()
                }
            }
        }
    }
}
