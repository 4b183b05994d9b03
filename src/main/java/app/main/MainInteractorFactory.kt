/*
 * Dagger Factory that assembles a MainInteractor from eight providers. It resolves every
 * dependency inside get() rather than when the factory is constructed.
 */
package app.main

import app.common.AppConfig
import dagger.internal.Factory
import app.di.LocationMonitor
import app.util.provider.Provider2
import ru.aldera.hivetaxidriverapp.data.network.ApiProvider
import ru.aldera.hivetaxidriverapp.domain.bus.HiveBus
import sound2.SoundPlayer
import app.domain.store.DriverPreferences
import app.domain.store.DriverState
import app.domain.store.SessionPreferences

class MainInteractorFactory(private val mainModule: MainModule, private val hiveBusProvider: Provider2<HiveBus>, private val soundPlayerProvider: Provider2<SoundPlayer>, private val appConfigProvider: Provider2<AppConfig>, private val locationMonitorProvider: Provider2<LocationMonitor>, private val driverStateProvider: Provider2<DriverState>, private val sessionPreferencesProvider: Provider2<SessionPreferences>, private val driverPreferencesProvider: Provider2<DriverPreferences>, private val apiProProvider: Provider2<ApiProvider>) : Factory<MainInteractor> {

    /**
     * Each call builds a new MainInteractor. Whether its dependencies are shared depends on what
     * the providers return.
     */
    override fun get(): MainInteractor {
        val hiveBus = hiveBusProvider.get()
        val soundPlayer = soundPlayerProvider.get()
        val config = appConfigProvider.get()
        val locationMonitor = locationMonitorProvider.get()
        val driverData = driverStateProvider.get()
        val settingsStore = sessionPreferencesProvider.get()
        val settingsDriver = driverPreferencesProvider.get()
        // Only the ApiProvider's stopListApi reaches the interactor; the provider itself is not
        // kept.
        val apiProvider: ApiProvider = apiProProvider.get()
        // The argument order must match MainInteractor's constructor: bus, player, config,
        // monitor, driver state, session prefs, driver prefs, stop-list API.
        return MainInteractor(hiveBus, soundPlayer, config, locationMonitor, driverData, settingsStore, settingsDriver, apiProvider.stopListApi)
    }
}
