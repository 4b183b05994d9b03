// threadContextElements is internal to kotlinx.coroutines
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.flow.undispatched

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.withContextUndispatched
import kotlinx.coroutines.internal.threadContextElements

/**
 * Wraps a collector so that each emitted value is delivered to it under the given context without
 * redispatch. The thread-context elements are computed once at construction, and the forwarding
 * lambda is allocated once, so every emit reuses both.
 */
internal class UndispatchedContextCollector<T>(
    collector: FlowCollector<T>,
    private val context: CoroutineContext
) : FlowCollector<T> {
    private val threadContext = threadContextElements(context)
    private val collectBlock: suspend (T) -> Unit = { value -> collector.emit(value) }

    override suspend fun emit(value: T) = withContextUndispatched(context, value, threadContext, collectBlock)
}
