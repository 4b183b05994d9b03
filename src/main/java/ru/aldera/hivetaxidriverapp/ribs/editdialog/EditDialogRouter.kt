/*
 * Supplies the edit dialog's view and handles back navigation by removing itself from the
 * navigation stack. createView inflates EditDialogBinding into the parent and hands the view this
 * router's viewModel as a ConfirmCodeCallback, which the view reads for its parameters and
 * notifies on button presses.
 */
package ru.aldera.hivetaxidriverapp.ribs.editdialog

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.EditDialogBinding
import editdialog.ConfirmCodeCallback
import editdialog.EditDialogComponent
import editing.EditDialogInteractor
import ru.aldera.hivetaxidriverapp.common.baserib.BaseViewRouter
import ru.aldera.hivetaxidriverapp.common.baserib.Navigation

class EditDialogRouter(component: EditDialogComponent) : BaseViewRouter<EditDialogView, ConfirmCodeCallback, EditDialogInteractor, EditDialogComponent>(component) {
    override fun createView(parent: ViewGroup): EditDialogView {
        // The cast throws ClassCastException if the component's viewModel is not a
        // ConfirmCodeCallback.
        return EditDialogView(
            EditDialogBinding.inflate(LayoutInflater.from(parent.context), parent),
            viewModel as ConfirmCodeCallback,
            parent.context
        )
    }

    // Removes this router from the navigation stack and consumes the event.
    override fun keepsState(): Boolean {
        Navigation.popRouter(this, true)
        return true
    }
}
