/*
 * Joins the interactor component with the default-dialog builder parent and nests a Builder whose
 * build returns it.
 */
package money.transfer

import app.rib.api.Component
import defaultdialog.DefaultDialogBuilderParent

interface TransferMoneyBuilder : Component<TransferMoneyInteractor>, DefaultDialogBuilderParent {
    interface Builder {
        public fun build(): TransferMoneyBuilder
    }

}
