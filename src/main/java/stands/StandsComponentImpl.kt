/*
 * Builds the stands interactor on the first getInteractor call, from the app component's driver
 * state and event bus, and returns that same instance on every later call.
 */
package stands

import app.util.provider.Provider2
import ru.aldera.hivetaxidriverapp.App

class StandsComponentImpl private constructor() : StandsComponent {

    private val interactorInstance by lazy {
        val appComponent = App.instance.component
        StandsInteractorFactory(StandsModule(), Provider2 { appComponent.driverState }, Provider2 { appComponent.hiveBus }).get()
    }

    override fun getInteractor(): StandsInteractor = interactorInstance

    class Builder : StandsComponent.Builder {
        override fun build(): StandsComponent = StandsComponentImpl()
    }
}
