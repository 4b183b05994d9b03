/*
 * Parameterless component whose DriverNameInfo is made eagerly by DriverInfoProvider when build()
 * runs, with driverState looked up from the global app component.
 */
package app.driver

import javax.inject.Provider
import ru.aldera.hivetaxidriverapp.App

class DriverComponentImpl private constructor() : DriverComponent {

    private val interactor = DriverInfoProvider(DriverPlaceholder(), Provider { App.instance.component.driverState }).get()

    override fun getInteractor(): DriverNameInfo = interactor

    class Builder : DriverComponent.DriverComponentBuilder {
        override fun build(): DriverComponent = DriverComponentImpl()
    }
}
