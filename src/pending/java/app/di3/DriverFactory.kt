package app.di3

import app.common.AppConfig
import app.di.LocationMonitor
import app.domain.store.DriverPreferences
import app.domain.store.DriverState
import ru.aldera.hivetaxidriverapp.data.network.ApiProvider
import ru.aldera.hivetaxidriverapp.domain.bus.HiveBus
import sound2.SoundPlayer

class DriverFactory(
    private val module: ComponentPlaceholder,
    private val userId: c0.c<Long>,
    private val driverData: e0.a<DriverState>,
    private val settingsDriver: e0.a<DriverPreferences>,
    private val config: e0.a<AppConfig>,
    private val locationMonitor: e0.a<LocationMonitor>,
    private val apiProvider: e0.a<ApiProvider>,
    private val soundPlayer: e0.a<SoundPlayer>,
    private val bus: e0.a<HiveBus>
) : c0.b_2<Any> {

    override fun get(): Any {
        // Providers are queried in declaration order before the interactor is built
        val driverId = userId.get()
        val driverState = driverData.get()
        val preferences = settingsDriver.get()
        val appConfig = config.get()
        val monitor = locationMonitor.get()
        val provider = apiProvider.get()
        val player = soundPlayer.get()
        val hiveBus = bus.get()
        return OrderWorkInteractor(
                driverId,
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
            userId: c0.c<Long>,
            driverData: e0.a<DriverState>,
            settingsDriver: e0.a<DriverPreferences>,
            config: e0.a<AppConfig>,
            locationMonitor: e0.a<LocationMonitor>,
            apiProvider: e0.a<ApiProvider>,
            soundPlayer: e0.a<SoundPlayer>,
            bus: e0.a<HiveBus>
        ): DriverFactory {
            return DriverFactory(
                module,
                userId,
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
