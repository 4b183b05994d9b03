package app.di4

import app.common.AppConfig
import app.di.LocationMonitor
import app.domain.store.DriverPreferences
import app.domain.store.DriverState
import ru.aldera.hivetaxidriverapp.data.network.ApiProvider
import ru.aldera.hivetaxidriverapp.domain.bus.HiveBus

/**
 * Фабрика, создающая QuanetroHiveInteractor из провайдеров зависимостей
 */
class SessionFactory(
    private val component: ComponentMarker,
    // провайдер ID драйвера
    private val driverId: c0.c<Long>,

    private val driverData: e0.a<DriverState>,
    private val config: e0.a<AppConfig>,
    private val settingsDriver: e0.a<DriverPreferences>,
    private val locationMonitor: e0.a<LocationMonitor>,
    private val apiProvider: e0.a<ApiProvider>,
    private val bus: e0.a<HiveBus>

) : c0.b_2<Any> {

    override fun get(): Any {
        val driverId = driverId.get()
        val driverData = driverData.get()
        val config = config.get()
        val settingsDriver = settingsDriver.get()
        val locationMonitor = locationMonitor.get()
        val apiProvider = apiProvider.get()
        val bus = bus.get()
        return QuanetroHiveInteractor (
            driverId,
            driverData,
            settingsDriver,
            locationMonitor,
            apiProvider.getCentralLoginHelper(),
            config,
            bus
        )
    }

}
