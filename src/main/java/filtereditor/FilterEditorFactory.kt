/*
 * Builds FilterEditorInteractor instances on demand from four value providers: the editable flag,
 * the starting filter template, the save callback and the app configuration. The companion create
 * function only forwards its arguments to the constructor, and the module argument is kept as a
 * field.
 */
package filtereditor

import app.util.factory.ProviderFactory
import app.common.AppConfig
import app.model3.Filter
import app.util.provider.Provider2

class FilterEditorFactory(
    private val module: FilterEditorModule,
    private val editableProvider: Provider2<Boolean>,
    private val templateProvider: Provider2<Filter.Template>,
    private val callbackProvider: Provider2<FilterEditorInteractor.Callback>,
    private val configProvider: Provider2<AppConfig>
) : ProviderFactory<FilterEditorInteractor> {

    /**
     * Each call reads every provider again and returns a new interactor, passing the values in the
     * constructor's order.
     */
    override fun get(): FilterEditorInteractor {
        return FilterEditorInteractor(
            editableProvider.get(),
            templateProvider.get(),
            callbackProvider.get(),
            configProvider.get()
        )
    }

    companion object {
        fun create(
            module: FilterEditorModule,
            editableProvider: Provider2<Boolean>,
            templateProvider: Provider2<Filter.Template>,
            callbackProvider: Provider2<FilterEditorInteractor.Callback>,
            configProvider: Provider2<AppConfig>
        ): FilterEditorFactory {
            return FilterEditorFactory(
                module,
                editableProvider,
                templateProvider,
                callbackProvider,
                configProvider
            )
        }
    }
}
