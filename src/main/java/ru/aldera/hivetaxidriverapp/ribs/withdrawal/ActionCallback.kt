/*
 * Adapts a one-argument callback to a dialog confirm callback, passing it the stored argument on
 * confirm.
 */
package ru.aldera.hivetaxidriverapp.ribs.withdrawal

import defaultdialog.DefaultDialogPresenter

internal class ActionCallback(
    private val argument: String,
    private val callback: (String) -> Unit,
) : DefaultDialogPresenter.ConfirmCallback {
    override fun onConfirm() {
        callback.invoke(argument)
    }
}
