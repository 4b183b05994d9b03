/*
 * Creates an OfferInteractor by resolving every provider at the moment get is called. Each call
 * reads all eight providers again and passes their values into a new interactor. The login helper
 * is taken from the API provider, and that provider itself is not passed on.
 */
package offer

import app.common.AppConfig
import app.util.factory.ValueFactory
import app.di.LocationMonitor
import app.util.provider.Provider2
import ru.aldera.hivetaxidriverapp.data.network.ApiProvider
import ru.aldera.hivetaxidriverapp.domain.bus.HiveBus
import sound2.SoundPlayer
import app.domain.store.DriverPreferences
import app.domain.store.DriverState

class OfferInteractorFactory(
    private val module: OfferModule,
    private val orderIdProvider: Provider2<Long>,
    private val driverData: Provider2<DriverState>,
    private val config: Provider2<AppConfig>,
    private val settingsDriver: Provider2<DriverPreferences>,
    private val apiProvider: Provider2<ApiProvider>,
    private val soundPlayer: Provider2<SoundPlayer>,
    private val locationMonitor: Provider2<LocationMonitor>,
    private val bus: Provider2<HiveBus>
) : ValueFactory<OfferInteractor> {
    override fun get(): OfferInteractor {
        val orderId = orderIdProvider.get()
        val driverDataValue = driverData.get()
        val configValue = config.get()
        val settingsDriverValue = settingsDriver.get()
        val apiProviderValue = apiProvider.get()
        val soundPlayerValue = soundPlayer.get()
        val locationMonitorValue = locationMonitor.get()
        val busValue = bus.get()
        // Only the login helper of ApiProvider reaches the interactor.
        val centralLoginHelper = apiProviderValue.centralLoginHelper
        // Arguments are positional, and their order differs from the parameter order here: config
        // comes after the login helper. Any change must follow the OfferInteractor signature.
        return OfferInteractor(
            orderId,
            driverDataValue,
            settingsDriverValue,
            locationMonitorValue,
            centralLoginHelper,
            configValue,
            soundPlayerValue,
            busValue
        )
    }
}
