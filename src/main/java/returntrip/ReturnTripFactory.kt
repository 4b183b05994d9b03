/*
 * Dagger-style factory that creates a ReturnTripPresenter from a mode byte, the driver state and
 * the event bus, reading each provider once per call. The presenter only acts on attach for modes
 * 1 and 2.
 */
package returntrip

import app.domain.store.DriverState
import dagger.internal.Factory
import javax.inject.Provider
import ru.aldera.hivetaxidriverapp.domain.bus.HiveBus

class ReturnTripFactory(
    private val module: ReturnTripModule,
    private val modeProvider: Provider<Byte>,
    private val driverDataProvider: Provider<DriverState>,
    private val busProvider: Provider<HiveBus>
) : Factory<ReturnTripPresenter> {
    override fun get(): ReturnTripPresenter {
        val mode = modeProvider.get()
        val driverData = driverDataProvider.get()
        val bus = busProvider.get()
        return ReturnTripPresenter(
            mode,
            driverData,
            bus
        )
    }
}
