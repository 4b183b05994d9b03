/*
 * Builds a new OrderTracker on each get call from four values read from their providers in this
 * order: the driver state, the app configuration, the location monitor and the event bus.
 */
package app.di.modules

import app.collections.OrderTracker
import app.common.AppConfig
import app.di.LocationMonitor
import app.domain.store.DriverState
import app.util.factory.ValueFactory
import app.util.provider.Provider2
import ru.aldera.hivetaxidriverapp.domain.bus.HiveBus

class DriverDataProvider(private val module: DomainModule, private val driverDataProvider: Provider2<DriverState>, private val configProvider: Provider2<AppConfig>, private val locationMonitorProvider: Provider2<LocationMonitor>, private val hiveBusProvider: Provider2<HiveBus>) : ValueFactory<Any?> {

    override fun get(): Any? {
        // All four providers run before the constructor, so a failure in any of them prevents
        // construction.
        val driverData = driverDataProvider.get(); val config = configProvider.get(); val locationMonitor = locationMonitorProvider.get(); val bus = hiveBusProvider.get()
         return OrderTracker(driverData, config, locationMonitor, bus)
    }
}
