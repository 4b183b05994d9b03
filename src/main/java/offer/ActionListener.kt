/*
 * Adapts a plain lambda into a dialog confirm callback, running it when the driver confirms.
 */
package offer

import defaultdialog.DefaultDialogPresenter

internal class ActionListener(
    private val action: () -> Unit
) : DefaultDialogPresenter.ConfirmCallback {

    override fun onConfirm() {
        action()
    }
}
