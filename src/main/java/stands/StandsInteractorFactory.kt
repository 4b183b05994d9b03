/*
 * Dagger factory that builds a StandsInteractor on each get by pulling the driver state and bus
 * from their providers and passing them to StandsModule.
 */
package stands

import app.domain.store.DriverState
import app.util.provider.Provider2
import dagger.internal.Factory
import ru.aldera.hivetaxidriverapp.domain.bus.HiveBus

/**
 * Фабрика создания интерактора стоянок
 */
class StandsInteractorFactory(
    private val module: StandsModule,
    private val driverDataProvider: Provider2<DriverState>,
    private val busProvider: Provider2<HiveBus>
) : Factory<StandsInteractor> {
    override fun get(): StandsInteractor {
        return module.standsInteractor(
            driverData = driverDataProvider.get(),
            bus = busProvider.get()
        )
    }
}
