/*
 * Dialog confirm action that hands control back to the UpdateManager by calling continueUpdate.
 */
package app.main

import defaultdialog.DefaultDialogPresenter
import ru.aldera.hivetaxidriverapp.utils.UpdateManager

internal class ContinueUpdateListener(private val manager: UpdateManager) : DefaultDialogPresenter.ConfirmCallback {

    override fun onConfirm() {
        manager.continueUpdate()
    }
}
