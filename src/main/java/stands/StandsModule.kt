package stands

import app.domain.store.DriverState
import dagger.Module
import dagger.Provides
import ru.aldera.hivetaxidriverapp.domain.bus.HiveBus

/**
 * Dagger module whose provider builds a StandsInteractor from the injected driver state and event
 * bus.
 */
@Module
class StandsModule {
    // Interactor
    @Provides
    fun standsInteractor(
        driverData: DriverState,
        bus: HiveBus
    ): StandsInteractor = StandsInteractor(driverData, bus)
}
