/*
 * Dialog component exposing a DefaultDialogPresenter; its Builder takes a DefaultDialogModel, then
 * builds the component.
 */
package defaultdialog

import app.rib.api.Component
import dialogmodel.DefaultDialogModel

interface DefaultDialogBuilder : Component<DefaultDialogPresenter> {

    interface Builder {
        fun setModel(model: DefaultDialogModel): Builder
        fun build(): DefaultDialogBuilder
    }
}
