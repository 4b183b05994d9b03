package app.driver

import app.di2.AppComponent
import app.util.provider.Provider2

class DriverComponentImpl private constructor(app: AppComponent) : DriverComponent {

    private val interactor = DriverInfoProvider(DriverPlaceholder(), Provider2 { app.driverState }).get()

    override fun getInteractor(): DriverNameInfo = interactor

    class Builder(private val app: AppComponent) : DriverComponent.DriverComponentBuilder {
        override fun build(): DriverComponent = DriverComponentImpl(app)
    }
}
