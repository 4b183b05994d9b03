/*
 * Dagger-style factory that creates a HomeInteractor. Each get() call resolves all eight
 * dependency providers and passes the results to the HomeInteractor constructor. Whether two
 * interactors share a dependency instance depends on how each Provider is scoped, not on this
 * class.
 */
package app.home.di

import app.common.AppConfig
import app.common.AppInfo
import app.di.LocationMonitor
import app.domain.store.DriverState
import app.domain.store.SessionPreferences
import app.storage.GpsDatabaseHelper
import dagger.internal.Factory
import javax.inject.Provider
import ru.aldera.hivetaxidriverapp.data.network.ApiProvider
import ru.aldera.hivetaxidriverapp.domain.bus.HiveBus
import ru.aldera.hivetaxidriverapp.ribs.home.HomeInteractor

class HomeInteractorFactory(
    private val module: HomeModule,
    private val driverDataProvider: Provider<DriverState>,
    private val configProvider: Provider<AppConfig>,
    private val appInfoProvider: Provider<AppInfo>,
    private val dbHelperProvider: Provider<GpsDatabaseHelper>,
    private val apiProviderFactory: Provider<ApiProvider>,
    private val settingsStoreProvider: Provider<SessionPreferences>,
    private val locationMonitorProvider: Provider<LocationMonitor>,
    private val hiveBusProvider: Provider<HiveBus>
) : Factory<HomeInteractor> {
    /**
     * Returns a new HomeInteractor on every call, even though providers may hand back shared
     * instances.
     */
    override fun get(): HomeInteractor {
        val driverData = driverDataProvider.get()
        val config = configProvider.get()
        val appInfo = appInfoProvider.get()
        val dbHelper = dbHelperProvider.get()
        val apiProvider = apiProviderFactory.get()
        val settingsStore = settingsStoreProvider.get()
        val locationMonitor = locationMonitorProvider.get()
        val hiveBus = hiveBusProvider.get()
        // The argument order differs from the field order and must follow the HomeInteractor
        // constructor. Several parameters could be confused if swapped, so check the constructor
        // signature after reordering.
        return HomeInteractor(
            driverData,
            settingsStore,
            dbHelper,
            locationMonitor,
            apiProvider,
            appInfo,
            config,
            hiveBus
        )
    }

}
