/*
 * Builds a new QuanetroHiveInteractor on each get() call, reading the order id and every
 * dependency from its providers at that moment rather than caching them. Only the central login
 * helper taken from the ApiProvider reaches the interactor, not the ApiProvider itself.
 */
package app.di4

import app.common.AppConfig
import dagger.internal.Factory
import javax.inject.Provider
import app.di.LocationMonitor
import app.domain.store.DriverPreferences
import app.domain.store.DriverState
import ru.aldera.hivetaxidriverapp.data.network.ApiProvider
import ru.aldera.hivetaxidriverapp.domain.bus.HiveBus

/**
 * Фабрика, создающая QuanetroHiveInteractor из провайдеров зависимостей
 */
class SessionFactory(
    private val component: app.di3.ComponentPlaceholder,
    // провайдер ID заказа
    private val orderIdProvider: Factory<Long>,

    private val driverData: Provider<DriverState>,
    private val config: Provider<AppConfig>,
    private val settingsDriver: Provider<DriverPreferences>,
    private val locationMonitor: Provider<LocationMonitor>,
    private val apiProvider: Provider<ApiProvider>,
    private val bus: Provider<HiveBus>

) : Factory<Any> {

    /**
     * Every provider is resolved on each call, and the result is typed Any to satisfy
     * Factory<Any>.
     */
    override fun get(): Any {
        val orderId = orderIdProvider.get()
        val driverData = driverData.get()
        val config = config.get()
        val settingsDriver = settingsDriver.get()
        val locationMonitor = locationMonitor.get()
        val apiProvider = apiProvider.get()
        val bus = bus.get()
        // Arguments are positional: settings come before the location monitor, and config follows
        // the login helper, which differs from the order the values were fetched in.
        return QuanetroHiveInteractor (
            orderId,
            driverData,
            settingsDriver,
            locationMonitor,
            apiProvider.getCentralLoginHelper(),
            config,
            bus
        )
    }

}
