/*
 * Builds the about screen's presenter once per component through AboutAppInfoProvider.
 */
package app.about

import app.util.provider.Provider2
import ru.aldera.hivetaxidriverapp.App

class AboutComponentImpl private constructor() : AboutComponent {

    /**
     * The lambda reads the application's appInfo each time the provider is asked, not when the
     * component is constructed.
     */
    private val presenter = AboutAppInfoProvider(AboutModuleStability(), Provider2 { App.instance.component.appInfo }).get()

    override fun getInteractor(): AboutPresenter = presenter

    class Builder : AboutComponent.Builder {
        override fun build(): AboutComponent = AboutComponentImpl()
    }
}
