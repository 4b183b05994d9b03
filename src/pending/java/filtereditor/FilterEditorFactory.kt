package filtereditor

import binding.InstanceProvider
import binding.ProviderFactory
import app.common.AppConfig
import app.model3.Filter
import provider.ValueProvider

class FilterEditorFactory(
    private val module: FilterEditorModule,
    private val editableProvider: ValueProvider<Boolean>,
    private val templateProvider: ValueProvider<Filter.Template>,
    private val callbackProvider: InstanceProvider<FilterEditorInteractor.Callback>,
    private val configProvider: ValueProvider<AppConfig>
) : ProviderFactory<FilterEditorInteractor> {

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
            editableProvider: ValueProvider<Boolean>,
            templateProvider: ValueProvider<Filter.Template>,
            callbackProvider: InstanceProvider<FilterEditorInteractor.Callback>,
            configProvider: ValueProvider<AppConfig>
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
