/*
 * Builds a new LantaZaInteractor on each get call. It reads the order id, driver state and bus
 * from their providers at that moment, so every instance gets the values current at creation.
 */
package app.lantaza.ui

import app.util.factory.ProviderFactory
import app.util.provider.Provider2
import ru.aldera.hivetaxidriverapp.domain.bus.HiveBus
import app.domain.store.DriverState

class LantaZaInteractorFactory(
    private val module: LantaZaModule,
    private val orderIdProvider: Provider2<Long>,
    private val driverDataProvider: Provider2<DriverState>,
    private val busProvider: Provider2<HiveBus>,
) : ProviderFactory<LantaZaInteractor> {
    override fun get(): LantaZaInteractor {
        val orderId = orderIdProvider.get()
        val driverData = driverDataProvider.get()
        val bus = busProvider.get()
        return LantaZaInteractor(orderId, driverData, bus)
    }
}
