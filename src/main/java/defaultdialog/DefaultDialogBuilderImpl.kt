/*
 * Builds a default dialog component around one DefaultDialogModel: the nested Builder collects the
 * model, and the private constructor hands it through a Provider to DefaultDialogFactory, whose
 * presenter getInteractor returns.
 */
package defaultdialog

import dialogmodel.DefaultDialogModel
import javax.inject.Provider

class DefaultDialogBuilderImpl private constructor(model: DefaultDialogModel) : DefaultDialogBuilder {

    private val presenter = DefaultDialogFactory(DefaultDialogModule(), Provider { model }).get()

    override fun getInteractor(): DefaultDialogPresenter = presenter

    class Builder : DefaultDialogBuilder.Builder {
        private var model: DefaultDialogModel? = null

        override fun setModel(model: DefaultDialogModel): DefaultDialogBuilder.Builder {
            this.model = model
            return this
        }

        /**
         * setModel must be called first; otherwise model!! throws NullPointerException.
         */
        override fun build(): DefaultDialogBuilder = DefaultDialogBuilderImpl(model!!)
    }
}
