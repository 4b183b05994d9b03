/*
 * Tracks rides in progress while started. start registers on the bus, seeds the last known
 * location and runs countRides on every emission of the session time flow on a background
 * dispatcher. stop unregisters, cancels that job and clears the per-order map. Bus location events
 * are forwarded into the driver's state holder. OrderState objects are keyed by contId, and
 * clearOrder drops them along with the order's entry in the state holder.
 */
package app.collections

import app.common.AppConfig
import app.di.LocationMonitor
import app.domain.store.DriverState
import app.domain.store.QuanetroState
import app.ui.util.TimeUtils
import com.squareup.otto.Subscribe
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import ru.aldera.hivetaxidriverapp.data.network.socket.requests.WSTariffGetGeometry
import ru.aldera.hivetaxidriverapp.domain.quanetro.QuanetroRepository
import ru.aldera.hivetaxidriverapp.domain.bus.BusLocationNew
import ru.aldera.hivetaxidriverapp.domain.bus.HiveBus
import java.util.concurrent.ConcurrentHashMap

class OrderTracker(
    private val driverState: DriverState,
    private val config: AppConfig,
    private val locationMonitor: LocationMonitor,
    private val bus: HiveBus
) {
    private val states = ConcurrentHashMap<Long, OrderState>()
    private var started = false
    private var ticks: Job? = null

    fun start() {
        // Repeated calls do nothing until stop runs.
        if (started) return
        started = true
        bus.register(this)
        locationMonitor.getLastLocation()?.let { driverState.stateHolder.updateLocation(it) }
        // The job runs in its own scope on Dispatchers.Default, and stop cancels it through this
        // reference.
        ticks = TimeUtils.sessionTimeFlow.onEach { countRides() }.launchIn(CoroutineScope(Dispatchers.Default))
    }

    /**
     * The taximeter of each ride (state 4): once its tariff (Order.tariff.forQuanetro) and the tariff's zones
     * (Tariff.getGeometry) are known it starts, and its fare is counted again each second for the ride's screens.
     */
    private fun countRides() {
        for (state in driverState.stateHolder.getInProgress()) {
            if (state.orderState != 4) continue
            val tariff = state.tariff ?: continue
            val zones = state.costCalculator
            if (zones == null) {
                // A cityIndex of -1 means no geometry request was sent yet. The request's result
                // is stored so later ticks skip re-sending it, and this state waits for its zones.
                if (state.cityIndex == -1) state.cityIndex = WSTariffGetGeometry.request(tariff.id)
                continue
            }
            state.applyTariff(tariff, state.getKey(), zones)
            // Whatever startTrip returns is kept in startCalc; nothing is stored when no Quanetro
            // exists for the key.
            QuanetroRepository.getInstance().getQuanetro(state.getKey())?.startTrip(state)?.let { state.startCalc.set(it) }
            val next = state.nextTariff ?: continue
            val nextZones = state.nextCostCalculator
            if (nextZones == null) {
                // The same once-only request is made for the next tariff, with tariffVersion as
                // the -1 marker.
                if (state.tariffVersion == -1) state.tariffVersion = WSTariffGetGeometry.request(next.id)
                continue
            }
            state.applyTariff(next, state.getCostKey(), nextZones)
            QuanetroRepository.getInstance().getQuanetro(state.getCostKey())?.startTrip(state)?.let { state.endCalc.set(it) }
        }
    }

    fun stop() {
        if (!started) return
        started = false
        bus.unregister(this)
        ticks?.cancel()
        states.clear()
    }

    @Subscribe
    fun onLocation(event: BusLocationNew) {
        event.location?.let { driverState.stateHolder.updateLocation(it) }
    }

    fun getState(contId: Long): OrderState? = states[contId]

    /**
     * Uses putIfAbsent semantics, so concurrent callers for one contId get the same OrderState.
     */
    fun getOrCreateState(contId: Long): OrderState = states.getOrPut(contId) { OrderState() }

    fun clearOrder(order: QuanetroState) {
        states.remove(order.contId)
        driverState.stateHolder.removeById(MY_ORDERS, order.contId)
    }

    fun removeOrder(order: QuanetroState) {
        clearOrder(order)
    }

    private companion object {
        const val MY_ORDERS = 2
    }
}
