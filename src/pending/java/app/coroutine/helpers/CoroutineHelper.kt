@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.coroutine.helpers

import job.CompletedExceptionally
import job.ScopeHelper
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.internal.ScopeCoroutine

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
    fun ScopeCoroutine<*>.callInScope(argument: ScopeCoroutine<*>?, fn: (Any?, ScopeCoroutine<*>) -> Any?): Any? {
        return try {
            fn(argument, this)
        } catch (e: Throwable) {
            CompletedExceptionally(false, e)
        }.let { result ->
            if (result === COROUTINE_SUSPENDED) COROUTINE_SUSPENDED
            else {
                val state = makeCompletingOnce(result)
                when {
                    state === ScopeHelper.NO_RESULT -> COROUTINE_SUSPENDED
                    state is CompletedExceptionally -> throw state.cause
                    else -> ScopeHelper.unbox(state)
                }
            }
        }
    }
}
