/*
 * Builds the DriverServiceInteractor. Each get call reads nine dependencies from their providers
 * in declaration order and passes them to the constructor. From the API provider only its
 * centralLoginHelper is handed on, not the provider itself.
 */
package app.driverservice

import app.collections.RideTracker
import app.common.AppConfig
import app.common.LoadingState
import app.domain.store.DriverPreferences
import app.domain.store.DriverState
import app.storage.GpsDatabaseHelper
import app.util.factory.ValueFactory
import app.util.provider.Provider2
import ru.aldera.hivetaxidriverapp.data.network.ApiProvider
import ru.aldera.hivetaxidriverapp.domain.bus.HiveBus
import sound2.SoundPlayer

class DriverServiceFactory(private val module: DriverServiceModule, private val driverDataProvider: Provider2<DriverState>, private val settingsDriverProvider: Provider2<DriverPreferences>, private val dbHelperProvider: Provider2<GpsDatabaseHelper>, private val configProvider: Provider2<AppConfig>, private val rideTrackerProvider: Provider2<RideTracker>, private val busProvider: Provider2<HiveBus>, private val soundPlayerProvider: Provider2<SoundPlayer>, private val apiProviderProvider: Provider2<ApiProvider>, private val appStateProvider: Provider2<LoadingState>) : ValueFactory<Any?> {

    override fun get(): Any? {
        // All nine providers are invoked on every call, including the API provider, even though
        // only one of its properties is used.
        val driverData = driverDataProvider.get(); val settingsDriver = settingsDriverProvider.get(); val dbHelper = dbHelperProvider.get(); val config = configProvider.get(); val rideTracker = rideTrackerProvider.get(); val bus = busProvider.get(); val soundPlayer = soundPlayerProvider.get(); val provider = apiProviderProvider.get(); val appState = appStateProvider.get()
         // The argument order must match the DriverServiceInteractor constructor: driver state,
         // preferences, database helper, config, ride tracker, bus, sound player, login helper,
         // loading state.
         return DriverServiceInteractor(driverData, settingsDriver, dbHelper, config, rideTracker, bus, soundPlayer, provider.centralLoginHelper, appState)
    }
}
