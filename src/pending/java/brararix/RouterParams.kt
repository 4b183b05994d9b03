package brararix

import defaultdialog.DefaultDialogBuilder
import defaultdialog.DefaultDialogBuilderParent
import dialogmodel.DefaultDialogModel

object RouterParams {

    @JvmStatic
    fun dialogComponent(parent: DefaultDialogBuilderParent, model: DefaultDialogModel): DefaultDialogBuilder =
        parent.builder().setModel(model).build()
}
