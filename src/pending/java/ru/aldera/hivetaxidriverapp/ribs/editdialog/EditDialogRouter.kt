package ru.aldera.hivetaxidriverapp.ribs.editdialog

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.EditDialogBinding
import editdialog.ConfirmCodeCallback
import editdialog.EditDialogComponent
import rib.BaseView
import ru.aldera.hivetaxidriverapp.common.baserib.BaseViewRouter
import ru.aldera.hivetaxidriverapp.common.baserib.Navigation

class EditDialogRouter(component: EditDialogComponent) : BaseViewRouter(component) {
    override fun createView(parent: ViewGroup): BaseView {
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
