/*
 * Builds the filter component from the app component: one FilterPresenter over the session store
 * and config, and a new FilterEditorComponentImpl.Builder on each read of builder.
 */
package filter

import app.di2.AppComponent
import filtereditor.FilterEditorComponent
import filtereditor.FilterEditorComponentImpl

class FilterComponentImpl private constructor(app: AppComponent) : FilterComponent {

    private val interactor = FilterPresenter(app.sessionStore, app.config)

    override fun getInteractor(): FilterPresenter = interactor

    override val builder: FilterEditorComponent.Builder
        get() = FilterEditorComponentImpl.Builder()

    class Builder(private val app: AppComponent) : FilterComponent.Builder {
        override fun build(): FilterComponent = FilterComponentImpl(app)
    }
}
