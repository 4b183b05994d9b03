/*
 * Wraps a no-argument lambda as a dialog confirm callback, so confirming simply runs the lambda.
 * Equality and hash code follow the wrapped lambda, so two adapters around the same function
 * compare equal.
 */
package ru.aldera.hivetaxidriverapp.ribs.withdrawal

import defaultdialog.DefaultDialogPresenter
import kotlin.jvm.internal.FunctionAdapter

internal class ActionCallbackAdapter(
    private val function: () -> Unit
) : DefaultDialogPresenter.ConfirmCallback, FunctionAdapter {
    override fun onConfirm() {
        function()
    }

    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    override fun equals(other: Any?): Boolean {
        // Only objects that are both a confirm callback and a function adapter can be equal.
        if (other !is DefaultDialogPresenter.ConfirmCallback || other !is FunctionAdapter) {
            return false
        }
        return function == other.getFunctionDelegate()
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }
}
