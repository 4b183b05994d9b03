/*
 * Builds the font dialog component around a FontScaleCallback: the Builder stores the callback,
 * and the constructor passes it, with the session store looked up from App.instance.component when
 * its Provider is called, to FontDialogPresenterFactory.
 */
package fontdialog

import javax.inject.Provider
import ru.aldera.hivetaxidriverapp.App

class FontDialogComponentImpl private constructor(callback: FontDialogPresenter.FontScaleCallback) : FontDialogComponent {

    private val presenter = FontDialogPresenterFactory(
        FontDialogModule(),
        Provider { App.instance.component.sessionStore },
        Provider { callback }
    ).get()

    override fun getInteractor(): FontDialogPresenter = presenter

    class Builder : FontDialogComponent.FontDialogComponentBuilder {
        private var callback: FontDialogPresenter.FontScaleCallback? = null

        override fun callback(callback: FontDialogPresenter.FontScaleCallback): FontDialogComponent.FontDialogComponentBuilder {
            this.callback = callback
            return this
        }

        /**
         * callback must be set first, else callback!! throws NullPointerException.
         */
        override fun build(): FontDialogComponent = FontDialogComponentImpl(callback!!)
    }
}
