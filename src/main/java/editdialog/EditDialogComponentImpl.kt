/*
 * Builds the edit dialog component: the Builder stores the EditDialog parameters and build creates
 * one EditDialogInteractor from them, returned by every getInteractor call.
 */
package editdialog

import editing.EditDialogInteractor

class EditDialogComponentImpl private constructor(params: EditDialog) : EditDialogComponent {

    private val interactor = EditDialogInteractor(params)

    override fun getInteractor(): EditDialogInteractor = interactor

    class Builder : EditDialogComponent.Builder {
        private var params: EditDialog? = null

        override fun params(params: EditDialog): EditDialogComponent.Builder {
            this.params = params
            return this
        }

        /**
         * params must be set before build, else params!! throws NullPointerException.
         */
        override fun build(): EditDialogComponent = EditDialogComponentImpl(params!!)
    }
}
