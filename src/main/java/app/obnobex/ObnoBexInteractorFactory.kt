/*
 * Dagger Factory for ObnoBexInteractor. Each get() resolves the API, config and location monitor
 * providers and passes them to PrinonoModule.provideInteractor.
 */
package app.obnobex

import app.common.AppConfig
import app.di.LocationMonitor
import dagger.internal.Factory
import javax.inject.Provider
import ru.aldera.hivetaxidriverapp.data.network.rest.prinono.PrinonoApi

internal class ObnoBexInteractorFactory(
    private val module: PrinonoModule,
    private val api: Provider<PrinonoApi>,
    private val settings: Provider<AppConfig>,
    private val locationMonitor: Provider<LocationMonitor>
): Factory<ObnoBexInteractor> {
    /**
     * Each call builds a new interactor, because provideInteractor constructs one every time.
     */
    override fun get(): ObnoBexInteractor {
        return module.provideInteractor(
            api.get(),
            settings.get(),
            locationMonitor.get()
        )
    }
}
