/*
 * Builds a new OrderRoutePresenter on every get call, pulling each dependency from its provider at
 * that moment. The login helper is not injected directly; it is read from the ApiProvider
 * instance. The order id comes from an InstanceFactory, so every presenter built by one factory
 * shares the same id.
 */
package app.orderroute

import app.common.AppConfig
import dagger.internal.Factory
import dagger.internal.InstanceFactory
import javax.inject.Provider
import ru.aldera.hivetaxidriverapp.data.network.ApiProvider
import ru.aldera.hivetaxidriverapp.data.network.CentralLoginHelper
import ru.aldera.hivetaxidriverapp.domain.bus.HiveBus
import app.domain.store.DriverPreferences
import app.domain.store.DriverState
import app.di.LocationMonitor

class OrderRoutePresenterFactory(
    private val module: RouteStabilityMarker,
    private val orderId: InstanceFactory<Long>,
    private val bus: Provider<HiveBus>,
    private val driverData: Provider<DriverState>,
    private val config: Provider<AppConfig>,
    private val locationMonitor: Provider<LocationMonitor>,
    private val settingsDriver: Provider<DriverPreferences>,
    private val apiProvider: Provider<ApiProvider>
) : Factory<OrderRoutePresenter> {
    override fun get(): OrderRoutePresenter {
        // The providers are declared in a different order from the presenter's constructor, and
        // the return below maps them by position, so both lists must change together.
        val longValue = orderId.get()
        val hiveBus = bus.get()
        val driverState = driverData.get()
        val appConfig = config.get()
        val monitor = locationMonitor.get()
        val preferences = settingsDriver.get()
        val provider = apiProvider.get()
        val centralLoginHelper: CentralLoginHelper = provider.centralLoginHelper
        return OrderRoutePresenter(
            longValue, driverState, preferences,
            monitor, centralLoginHelper, appConfig, hiveBus
        )
    }
    companion object {
        /**
         * Static entry point that forwards its arguments to the constructor in the same order.
         */
        @JvmStatic fun create(
            module: RouteStabilityMarker,
            orderId: InstanceFactory<Long>,
            bus: Provider<HiveBus>,
            driverData: Provider<DriverState>,
            config: Provider<AppConfig>,
            locationMonitor: Provider<LocationMonitor>,
            settingsDriver: Provider<DriverPreferences>,
            apiProvider: Provider<ApiProvider>
        ): OrderRoutePresenterFactory = OrderRoutePresenterFactory(
            module, orderId, bus, driverData, config, locationMonitor, settingsDriver, apiProvider
        )
    }
}
