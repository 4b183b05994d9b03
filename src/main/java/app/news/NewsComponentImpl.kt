/*
 * Parameterless news component whose interactor is made eagerly from the GPS database and
 * application context, both looked up on the global app component when each provider is invoked.
 */
package app.news

import app.util.provider.Provider2
import javax.inject.Provider
import ru.aldera.hivetaxidriverapp.App

class NewsComponentImpl private constructor() : NewsComponent {

    private val interactor = NewsInteractorProvider(
        NewsModule(),
        Provider2 { App.instance.component.gpsDatabase },
        Provider { App.instance.component.context }
    ).get()

    override fun getInteractor(): NewsInteractor = interactor

    class Builder : NewsComponent.Builder {
        override fun build(): NewsComponent = NewsComponentImpl()
    }
}
