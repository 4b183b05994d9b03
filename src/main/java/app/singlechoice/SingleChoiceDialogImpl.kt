/*
 * Builds a SingleChoiceDialog. The nested Builder stores a ChoiceConfig, and the private
 * constructor passes it through a Provider to SingleChoiceDialogFactory, whose result becomes the
 * interactor for the component's lifetime.
 */
package app.singlechoice

import app.choice.ChoiceConfig
import javax.inject.Provider

class SingleChoiceDialogImpl private constructor(args: ChoiceConfig) : SingleChoiceDialog {

    private val presenter = SingleChoiceDialogFactory(SingleChoiceDialogStability(), Provider { args }).get()

    override fun getInteractor(): SingleChoiceDialogPresenter = presenter

    class Builder : SingleChoiceDialog.Builder {
        private var args: ChoiceConfig? = null

        override fun setArgs(args: ChoiceConfig): SingleChoiceDialog.Builder {
            this.args = args
            return this
        }

        /**
         * The forced unwrap throws NullPointerException when setArgs was never called before
         * build.
         */
        override fun build(): SingleChoiceDialog = SingleChoiceDialogImpl(args!!)
    }
}
