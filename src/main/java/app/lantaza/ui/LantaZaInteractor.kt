/*
 * Counts down to one order's waiting-time deadline and publishes the countdown as a StateFlow of
 * LantaZaState. init registers on the event bus and reads the order once. Bus updates for the same
 * order read it again when its unit timestamp has changed, and removal of the order pops this
 * screen's router. The first read with a future deadline starts a collector on the session time
 * flow, which reads the order again on each emission; this all runs in the interactor's scope.
 * onDetach unregisters from the bus, so init and onDetach bracket the bus subscription.
 */
package app.lantaza.ui

import com.squareup.otto.Subscribe
import java.time.OffsetDateTime
import java.time.temporal.ChronoUnit
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import ui.payment.LantaZaState
import ui.payment.WaitingState
import app.rib.api.BaseInteractor
import ru.aldera.hivetaxidriverapp.common.baserib.Navigation
import ru.aldera.hivetaxidriverapp.domain.bus.BusOrderRemoved
import ru.aldera.hivetaxidriverapp.domain.bus.BusOrderUpdated
import ru.aldera.hivetaxidriverapp.domain.bus.HiveBus
import ru.aldera.hivetaxidriverapp.ribs.lantaza.LantaZaRouter
import app.domain.store.DriverState
import app.ui.util.TimeUtils

class LantaZaInteractor(
    private val orderId: Long,
    private val driverData: DriverState,
    private val bus: HiveBus
) : BaseInteractor(), LantaZaStateHolder {

    override fun onDetach() {
        bus.unregister(this)
        super.onDetach()
    }
    private val state = MutableStateFlow(value = LantaZaState())
    override fun getState(): StateFlow<LantaZaState> {
       return state
    }

    /**
     * Holds the last unit string seen as a future deadline, so a bus update carrying the same
     * value skips a new read.
     */
    private val lastWaitingTime = AtomicReference<String?>("")
    /**
     * Set by the first future deadline, so later reads don't start a second collector.
     */
    private var collectJob: Job? = null

    fun init() {
        bus.register(this)
        scope.launch {
            parseWaitingTime()
        }
    }

    @Subscribe
    fun onBusOrderUpdated(event:BusOrderUpdated) {
        scope.launch {
            if (event.order.contId != orderId) {
                return@launch
            }
            if (lastWaitingTime.get() != event.order.unit) {
                parseWaitingTime()
            }
        }
    }
    @Subscribe
    fun onBusOrderRemoved(event: BusOrderRemoved) {
        if (event.orderId == orderId) {
            // Assumes the attached router is a LantaZaRouter; the cast throws otherwise.
            val router = router as LantaZaRouter
            Navigation.popRouter(router, true)
        }
    }

    private fun parseWaitingTime() {
            // State will be updated automaticaly when waitingtime passes.
        val order = driverData.stateHolder.getOrderById(orderId)
            if (order != null) {
                // An order whose currency is "wait" shows Idle with no countdown.
                if (order.currency == "wait") {
                    state.value = LantaZaState(WaitingState.Idle)
                } else {
                    val waitingTime = order.unit
                    if (waitingTime != null) {
                    val current = TimeUtils.sessionTime;
                    val next = OffsetDateTime.parse(waitingTime).toInstant().toEpochMilli();
                    // Only a deadline that has not yet passed updates the state; after it passes,
                    // the last published value stays.
                    if (next - current >= 0) {
                        if (lastWaitingTime.get() != waitingTime) {
                            lastWaitingTime.set(waitingTime)
                        }
                        val cTime = TimeUtils.getSessionDateTime()
                        val endTime = OffsetDateTime.parse(waitingTime)
                        val difference = ChronoUnit.SECONDS.between(cTime, endTime)
                        // With 125 seconds left, minutes is 2 and seconds is 5, giving Time("2",
                        // "5"). With 45 seconds left, minutes is 0 and the minutes slot is null,
                        // giving Time(null, "45").
                        val minutes = difference / 60
                        val seconds = if (minutes != 0L) difference % 60 else difference

                        state.value = LantaZaState(
                            WaitingState.Time(
                                if (minutes != 0L) minutes.toString() else null,
                                seconds.toString()
                            )
                        )
                        if (collectJob == null) {
                            collectJob = TimeUtils.sessionTimeFlow
                                .onEach { parseWaitingTime() }
                                .launchIn(scope)
                        }
                    }
                    }
                }
            }
    }

}
