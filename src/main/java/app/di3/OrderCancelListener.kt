/*
 * Confirm callback for the cancel-order dialog that runs the supplied lambda.
 */
package app.di3

import defaultdialog.DefaultDialogPresenter

class OrderCancelListener(
    private val onConfirm: () -> Unit
) : DefaultDialogPresenter.ConfirmCallback {
    override fun onConfirm() {
        onConfirm.invoke()
    }
}
