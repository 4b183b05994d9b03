package defaultdialog

import app.rib.api.Component
import l3.DefaultDialogModel

interface DefaultDialogBuilder : Component<DefaultDialogPresenter> {

    interface Builder {
        fun setModel(model: DefaultDialogModel): Builder
        fun build(): DefaultDialogBuilder
    }
}
