/*
 * Builds a SettingsPresenter on demand from dependencies supplied through Provider2 instances.
 * Each get call resolves every provider at that moment, takes only the web socket from the
 * ApiProvider, and passes seven values to the presenter in a fixed order. Nothing is cached here,
 * so what repeated calls share depends on the providers.
 */
package app.di.component

import app.common.AppConfig
import app.di.LocationMonitor
import app.domain.store.DriverPreferences
import app.domain.store.DriverState
import app.domain.store.SessionPreferences
import app.storage.GpsDatabaseHelper
import app.util.factory.ProviderFactory
import app.util.provider.Provider2
import ru.aldera.hivetaxidriverapp.data.network.ApiProvider

class DriverComponentFactory(
    private val owner: StabilityMarker,
    private val settingsDriver: Provider2<DriverPreferences>,
    private val settingsStore: Provider2<SessionPreferences>,
    private val driverData: Provider2<DriverState>,
    private val config: Provider2<AppConfig>,
    private val dbHelper: Provider2<GpsDatabaseHelper>,
    private val locationMonitor: Provider2<LocationMonitor>,
    private val apiProvider: Provider2<ApiProvider>
) : ProviderFactory<SettingsPresenter> {
    /**
     * The body runs with owner as receiver, but it uses none of owner's members.
     */
    override fun get(): SettingsPresenter = owner.run {

        val driverPreferences = settingsDriver.get()
        val sessionPreferences = settingsStore.get()
        val driverService = driverData.get()
        val appConfig = config.get()
        // These local names shadow the provider properties, so from here dbHelper and
        // locationMonitor mean the resolved objects.
        val dbHelper = dbHelper.get()
        val locationMonitor = locationMonitor.get()
        val webSocket = apiProvider.get().webSocket
        // The arguments are positional, so their order here must follow the SettingsPresenter
        // constructor.
        SettingsPresenter(
            driverPreferences,
            sessionPreferences,
            driverService,
            appConfig,
            dbHelper,
            locationMonitor,
            webSocket
        )
    }
}
