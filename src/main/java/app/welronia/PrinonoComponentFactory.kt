/*
 * Builds a PrinonoCreateTicketInteractor on demand by pulling each constructor argument from its
 * provider at call time. The arguments go in the order session, callbacks, API, config and
 * location monitor. The create function is the static entry point that wires the providers in.
 */
package app.welronia

import app.common.AppConfig
import app.di.LocationMonitor
import dagger.internal.Factory
import app.util.provider.Provider2
import ru.aldera.hivetaxidriverapp.data.network.rest.prinono.PrinonoApi

internal class PrinonoComponentFactory(
    private val module: StabilityMarker,
    private val sessionProvider: Provider2<PrinonoCreateTicketInteractor.SavedState?>,
    private val callbacksProvider: Provider2<PrinonoCreateTicketInteractor.InteractorCallback?>,
    private val prinonoApiProvider: Provider2<PrinonoApi>,
    private val settingsProvider: Provider2<AppConfig>,
    private val locationMonitorProvider: Provider2<LocationMonitor>
) : Factory<PrinonoCreateTicketInteractor> {
    /**
     * Each call asks every provider again, so a new interactor is built per call, and the
     * providers' own scoping decides whether dependencies are shared. Null session or callbacks
     * pass straight through.
     */
    override fun get(): PrinonoCreateTicketInteractor = PrinonoCreateTicketInteractor(
        this.sessionProvider.get(),
        this.callbacksProvider.get(),
        this.prinonoApiProvider.get(),
        this.settingsProvider.get(),
        this.locationMonitorProvider.get()
    )

    companion object {
        // JvmStatic exposes create as a static method on the class, so Java callers skip
        // Companion.
        @JvmStatic
        fun create(
            module: StabilityMarker,
            sessionProvider: Provider2<PrinonoCreateTicketInteractor.SavedState?>,
            callbacksProvider: Provider2<PrinonoCreateTicketInteractor.InteractorCallback?>,
            prinonoApiProvider: Provider2<PrinonoApi>,
            settingsProvider: Provider2<AppConfig>,
            locationMonitorProvider: Provider2<LocationMonitor>
        ): PrinonoComponentFactory = PrinonoComponentFactory(
            module,
            sessionProvider,
            callbacksProvider,
            prinonoApiProvider,
            settingsProvider,
            locationMonitorProvider
        )
    }
}
