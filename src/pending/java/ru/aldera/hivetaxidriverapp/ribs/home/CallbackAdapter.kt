package ru.aldera.hivetaxidriverapp.ribs.home

import filter.TextFilter
import kotlin.jvm.internal.FunctionAdapter

// Adapts a Kotlin function to TextFilter.Predicate
internal class CallbackAdapter(private val callback: (String) -> Boolean) : FunctionAdapter, TextFilter.Predicate {

    override val functionDelegate: Function<*>
        get() = callback

    override fun test(t: String): Boolean {
        return callback.invoke(t)
    }

    override fun equals(other: Any?): Boolean {
        return (other is TextFilter.Predicate) && (other is FunctionAdapter) && (callback == other.functionDelegate)
    }

    override fun hashCode(): Int {
        return callback.hashCode()
    }
}
