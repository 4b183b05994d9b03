/*
 * Adapts a lambda to ConfirmCallback, running it on dialog confirmation.
 */
package app.di4

import defaultdialog.DefaultDialogPresenter.ConfirmCallback

class DialogConfirmListener internal constructor(private val onConfirm: () -> Unit) :
    ConfirmCallback {
    override fun onConfirm() {
        onConfirm.invoke()
    }
}
