/*
 * Dagger module that provides the PrinonoApi and the ObnoBexInteractor. In the graph, the API it
 * provides is the one the interactor receives.
 */
package app.obnobex

import app.common.AppConfig
import app.di.LocationMonitor
import app.domain.store.SessionPreferences
import dagger.Module
import dagger.Provides
import ru.aldera.hivetaxidriverapp.data.network.ApiProvider
import ru.aldera.hivetaxidriverapp.data.network.rest.prinono.PrinonoApi

@Module
class PrinonoModule {

    @Provides
    fun provideApi(
        apiProvider: ApiProvider,
        settingsStore: SessionPreferences
    ): PrinonoApi {
        // The identity and secret are read from session preferences at the moment the API is
        // provided. Values stored later are not seen by an API instance that was built earlier.
        return apiProvider.getPrinonoApi(
            settingsStore.identity,
            settingsStore.secret
        )
    }

    @Provides
    fun provideInteractor(
        prinonoApi: PrinonoApi,
        config: AppConfig,
        locationMonitor: LocationMonitor
    ): ObnoBexInteractor {
        // A new interactor is constructed on every call, with the given API, config and location
        // monitor.
        return ObnoBexInteractor(
            prinonoApi,
            config,
            locationMonitor
        )
    }

}
