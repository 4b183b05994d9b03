package app.collections

import app.common.AppConfig
import app.di.LocationMonitor
import app.domain.store.DriverState
import app.domain.store.QuanetroState
import com.squareup.otto.Subscribe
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

    fun start() {
        if (started) return
        started = true
        bus.register(this)
        locationMonitor.getLastLocation()?.let { driverState.stateHolder.updateLocation(it) }
    }

    fun stop() {
        if (!started) return
        started = false
        bus.unregister(this)
        states.clear()
    }

    @Subscribe
    fun onLocation(event: BusLocationNew) {
        event.location?.let { driverState.stateHolder.updateLocation(it) }
    }

    fun getState(contId: Long): OrderState? = states[contId]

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
