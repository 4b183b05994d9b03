/*
 * Handles the edit dialog's events: OK passes the text to the listener from EditDialog, while
 * cancel and dismiss close the dialog by popping its router without consulting the listener.
 */
package editing

import app.rib.api.BaseInteractor
import editdialog.ConfirmCodeCallback
import editdialog.EditDialog
import ru.aldera.hivetaxidriverapp.common.baserib.Navigation
import ru.aldera.hivetaxidriverapp.ribs.editdialog.EditDialogRouter

class EditDialogInteractor(override val params: EditDialog) : BaseInteractor(), ConfirmCodeCallback {

    // the dialog stays open while the listener refuses the value
    override fun onOkClicked(text: String) {
        if (params.listener.onValueEntered(text)) {
            // The attached router must be an EditDialogRouter; the cast throws ClassCastException
            // otherwise.
            Navigation.popRouter(router as EditDialogRouter, true)
        }
    }

    override fun onCancel() {
        Navigation.popRouter(router as EditDialogRouter, true)
    }

    override fun onDismiss() {
        Navigation.popRouter(router as EditDialogRouter, true)
    }
}
