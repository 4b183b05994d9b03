/*
 * Wraps a (String) -> Boolean function so it can be passed where EditDialog expects a
 * ValueListener. onValueEntered returns the function's result.
 */
package ru.aldera.hivetaxidriverapp.ribs.home

import editdialog.EditDialog
import kotlin.jvm.internal.FunctionAdapter

// Adapts a Kotlin function to EditDialog.ValueListener
internal class CallbackAdapter(private val callback: (String) -> Boolean) : FunctionAdapter, EditDialog.ValueListener {

    override fun getFunctionDelegate(): Function<*> {
        return callback
    }

    override fun onValueEntered(value: String): Boolean {
        return callback.invoke(value)
    }

    /**
     * Two adapters around the same function are equal, and hashCode uses the function's hash so it
     * agrees with equals.
     */
    override fun equals(other: Any?): Boolean {
        return (other is EditDialog.ValueListener) && (other is FunctionAdapter) && (callback == other.functionDelegate)
    }

    override fun hashCode(): Int {
        return callback.hashCode()
    }
}
