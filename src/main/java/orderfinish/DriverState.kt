/*
 * Declares a component type tied to OrderFinishInteractor and two dialog roles, plus a builder
 * that takes an optional id and Receipt before build.
 */
package orderfinish

import app.model3.Receipt
import app.rib.api.Component
import defaultdialog.DefaultDialogBuilderParent
import editdialog.DialogComponent

interface DriverState : Component<OrderFinishInteractor>, DefaultDialogBuilderParent, DialogComponent {
    interface Builder {
        fun setId(id: Long?): Builder
        fun setSettings(settings: Receipt?): Builder
        fun build(): DriverState
    }
}
