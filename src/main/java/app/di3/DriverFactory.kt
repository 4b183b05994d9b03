/*
 * Builds an OrderWorkInteractor on each get() call by pulling one value from every injected
 * provider and passing them to the interactor constructor. The companion create method only
 * forwards its arguments to the constructor, so both ways of making a factory give the same setup.
 * The interactor receives the ApiProvider's centralLoginHelper rather than the ApiProvider itself.
 */
package app.di3

import app.common.AppConfig
import dagger.internal.Factory
import javax.inject.Provider
import app.di.LocationMonitor
import app.domain.store.DriverPreferences
import app.domain.store.DriverState
import ru.aldera.hivetaxidriverapp.data.network.ApiProvider
import ru.aldera.hivetaxidriverapp.domain.bus.HiveBus
import sound2.SoundPlayer

class DriverFactory(
    private val module: ComponentPlaceholder,
    private val orderIdProvider: Factory<Long>,
    private val driverData: Provider<DriverState>,
    private val settingsDriver: Provider<DriverPreferences>,
    private val config: Provider<AppConfig>,
    private val locationMonitor: Provider<LocationMonitor>,
    private val apiProvider: Provider<ApiProvider>,
    private val soundPlayer: Provider<SoundPlayer>,
    private val bus: Provider<HiveBus>
) : Factory<Any> {

    /**
     * Returns Any, so callers must cast the result to OrderWorkInteractor. Each call queries all
     * eight providers again; whether the values are shared or new depends on those providers.
     */
    override fun get(): Any {
        // Providers are queried in declaration order before the interactor is built
        val orderId = orderIdProvider.get()
        val driverState = driverData.get()
        val preferences = settingsDriver.get()
        val appConfig = config.get()
        val monitor = locationMonitor.get()
        val provider = apiProvider.get()
        val player = soundPlayer.get()
        val hiveBus = bus.get()
        // Arguments are positional, so this order, not the fetch order above, must match the
        // OrderWorkInteractor constructor. For example, appConfig is fetched before monitor but
        // passed after it.
        return OrderWorkInteractor(
                orderId,
                driverState,
                preferences,
                monitor,
                provider.centralLoginHelper,
                appConfig,
                player,
                hiveBus
        )
    }

    companion object {

        @JvmStatic
        fun create(
            module: ComponentPlaceholder,
            orderIdProvider: Factory<Long>,
            driverData: Provider<DriverState>,
            settingsDriver: Provider<DriverPreferences>,
            config: Provider<AppConfig>,
            locationMonitor: Provider<LocationMonitor>,
            apiProvider: Provider<ApiProvider>,
            soundPlayer: Provider<SoundPlayer>,
            bus: Provider<HiveBus>
        ): DriverFactory {
            return DriverFactory(
                module,
                orderIdProvider,
                driverData,
                settingsDriver,
                config,
                locationMonitor,
                apiProvider,
                soundPlayer,
                bus
            )
        }
    }
}
