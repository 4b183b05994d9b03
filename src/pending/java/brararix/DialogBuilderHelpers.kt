package brararix

import defaultdialog.DefaultDialogBuilder
import defaultdialog.DefaultDialogBuilderParent
import dialogmodel.DefaultDialogModel

object DialogBuilderHelpers {

    // name: the parent's builder member that makes the dialog component ("builder")
    @JvmStatic
    fun createBuilder(parent: DefaultDialogBuilderParent, name: String, model: DefaultDialogModel): DefaultDialogBuilder =
        parent.builder().setModel(model).build()
}
