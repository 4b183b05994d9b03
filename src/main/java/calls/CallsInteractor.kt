/*
 * Drives the calls screen: builds a list of status entries with an optional client-contact item at
 * index 0 and a dispatcher item, publishes it through a replayed flow, and turns clicks into a
 * dial or a socket connection request. attach must run first; it registers on the event bus, loads
 * the tracked order and builds the list, and onDetach unregisters. Order and config events from
 * the bus rebuild the list, while a timer-driven collector keeps the contact item's enabled flag
 * in step with the driver's distance to the order.
 */
package calls

import android.widget.Toast
import com.hivetaxi.driver.mayshahrisabz.R
import com.squareup.otto.Subscribe
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.di.LocationMonitor
import app.rib.api.BaseInteractor
import ru.aldera.hivetaxidriverapp.common.baserib.Navigation
import ru.aldera.hivetaxidriverapp.data.network.socket.requests.WSConnectWithClient
import ru.aldera.hivetaxidriverapp.data.network.socket.requests.WSConnectWithDispatcher
import ru.aldera.hivetaxidriverapp.domain.bus.BusConnectWithClientSuccess
import ru.aldera.hivetaxidriverapp.domain.bus.BusConnectWithDispatcherSuccess
import ru.aldera.hivetaxidriverapp.domain.bus.BusOrderRemoved
import ru.aldera.hivetaxidriverapp.domain.bus.BusOrderUpdated
import ru.aldera.hivetaxidriverapp.domain.bus.BusShiftEnded
import ru.aldera.hivetaxidriverapp.domain.bus.BusUpdateSessionConfig
import ru.aldera.hivetaxidriverapp.domain.bus.HiveBus
import ru.aldera.hivetaxidriverapp.ribs.calls.CallsRouter
import app.common.AppConfig
import app.ui.status.StatusMessage
import app.ui.status.StatusMessage.Info
import app.ui.status.StatusMessage.Warning
import app.domain.store.DriverState
import app.domain.store.QuanetroState
import app.ui.util.TimeUtils

class CallsInteractor(
    private val orderId: Long?,
    private val driverState: DriverState,
    private val locationMonitor: LocationMonitor,
    private val config: AppConfig,
    private val bus: HiveBus
) : BaseInteractor(), CallsContract {

    /**
     * A replay of 1 lets a view that starts collecting later still receive the latest list.
     */
    override val modelFlow = MutableSharedFlow<List<StatusMessage>?>(replay = 1)
    /**
     * Holds the order whose contId matches orderId; it is set in attach and on matching order
     * updates, and stays null when orderId is null or no order matches.
     */
    private val currentOrder = AtomicReference<QuanetroState>()
    /**
     * At most one collector from launchOrderCollector runs at a time; updateModel cancels the
     * previous one before possibly starting another.
     */
    private var modelJob: Job? = null

    /**
     * This is the same flow object as modelFlow, so emitting here reaches the contract's
     * collectors.
     */
    val updatesFlow = modelFlow

    /**
     * Rebuilds the contact item only when its enabled flag no longer matches the distance check,
     * e.g. enabled is false and the driver has moved into range, then replaces index 0 and
     * re-emits the list; it relies on updateModel placing the Info item first.
     */
    private suspend fun refreshContactItem() {
        val order = currentOrder.get() ?: return
        val items = entries ?: return
        val contactItem = items.firstOrNull { it is Info } ?: return

        val isWithinRadius = isWithinRadius(order)
        if (contactItem.enabled != isWithinRadius) {
            createContactItem()?.let {
                items[0] = it
                modelFlow.emit(entries)
            }
        }
    }

    // Re-evaluates the contact item on every emission of the session time flow
    private fun launchOrderCollector() = when (currentOrder.get()?.orderState) {
        // Only orders in state 2 or 3 get a collector; any other state, or no order, yields null,
        // so modelJob stays empty.
        2, 3 -> TimeUtils
                .sessionTimeFlow
                .onEach { refreshContactItem() }
                .launchIn(scope)
        else -> null
    }

    private fun isWithinRadius(order: QuanetroState): Boolean {
        // Missing order coordinates or a missing driver location count as out of range, which
        // disables the contact item; the first destructured component is taken as longitude.
        val (lon, lat) = order.fetchCoordinates() ?: return false
        val driverLocation = locationMonitor.getLatLng() ?: return false

        val distance = locationMonitor.distanceBetween(driverLocation.latitude, driverLocation.longitude, lat.toDouble(), lon.toDouble())
        // The bound is inclusive: a distance of 200 with an allowed distance of 200 is still
        // within radius.
        return distance <= config.getAllowedInvitationDistance()
    }

    private fun createContactItem(): Info? {
        val contactVisibility = config.getContactMode()
        val order = currentOrder.get() ?: return null
        // With the distance check off, the item is always enabled.
        val isWithinRadius = if (config.isDistanceCheckEnabled()) isWithinRadius(order) else true
        return Info(
            enabled = isWithinRadius,
            // Only contact mode 3 exposes the client's number
            message = when (contactVisibility) {
                // Any other mode leaves the message empty, which onCallClicked treats as a request
                // to connect through the socket instead of dialing.
                3 -> order.contact?.value ?: ""
                else -> ""
            }
        )
    }

    override val router: CallsRouter
        get() = super.router as CallsRouter

    // Contact mode 1 disables calls to the client
    private val isCallAvailable: Boolean
        get() = driverState.isReady && config.getContactMode() != 1

    /**
     * This only requires that a dispatcher number exists; a blank number still counts and leads to
     * the socket path in onDispatcherCallClicked.
     */
    private val isDispatcherCallAvailable: Boolean
        get() = driverState.isReady && config.getDispatcherNumber() != null

    /**
     * Shared by updateModel, refreshContactItem and the click handlers; it is null until the first
     * updateModel coroutine runs, so clicks before then do nothing.
     */
    private var entries: MutableList<StatusMessage>? = null

    private fun updateModel() {
        // The list is rebuilt from scratch on each call; the dispatcher Warning is always present,
        // and its first argument reflects whether dispatcher calls are allowed.
        scope.launch {
            entries = ArrayList()

            val dispatchPhoneNumber = config.getDispatcherNumber()
            entries?.add(Warning(isDispatcherCallAvailable, dispatchPhoneNumber))

            modelJob?.cancel()
            modelJob = null

            if (orderId != null && isCallAvailable) {
                // Inserting at 0 puts the contact item ahead of the Warning, in the position that
                // refreshContactItem overwrites.
                createContactItem()?.let { entries?.add(0, it) }
                if (config.isDistanceCheckEnabled()) {
                    // The periodic re-check is only needed when the enabled flag depends on
                    // distance.
                    modelJob = launchOrderCollector()
                }
            }

            updatesFlow.emit(entries)
        }
    }

    override fun onCallClicked() {
        if (orderId == null || !isCallAvailable) {
            return
        }

        // If no Info item exists, for example because the order was not found, the click is
        // ignored.
        val items = entries ?: return
        items.firstOrNull { it is Info }?.let { contactItem ->
            with (contactItem) {
                if (!enabled) {
                    // A disabled contact item means the driver is outside the allowed distance.
                    router.showInvalidDistanceMessage()
                    return
                }

                val phoneNumber = contactItem.message
                if (!phoneNumber.isNullOrBlank()) {
                    CallsRouter.dial(phoneNumber)
                } else {
                    var isSuccess = true

                    if (entries != null && isCallAvailable) {
                        val contacts = driverState.contacts
                        if (contacts != null && contacts.isNotEmpty()) {
                            // The first contact's id is used, and an empty or null contact list
                            // shows the no-contact toast instead; success arrives later through
                            // onBusConnectWithClientSuccess.
                            WSConnectWithClient.request(contacts[0].id, orderId)
                        } else {
                            isSuccess = false
                        }
                    }

                    if (!isSuccess) {
                        Navigation.showToast(R.string.no_contact_data, 0)
                    }
                }
            }
        }
    }

    override fun onDispatcherCallClicked() {
        if (!isDispatcherCallAvailable) {
            return
        }

        val dispatchPhoneNumber = config.getDispatcherNumber()

        // A blank dispatcher number falls back to a socket request, mirroring the client path in
        // onCallClicked.
        if (dispatchPhoneNumber.isNullOrBlank()) {
            var isSuccess = true

            if (entries != null && isDispatcherCallAvailable) {
                val contacts = driverState.contacts
                if (contacts != null && contacts.isNotEmpty()) {
                    WSConnectWithDispatcher.request(contacts[0].id)
                } else {
                    isSuccess = false
                }
            }

            if (!isSuccess) {
                Navigation.showToast(R.string.no_contact_data, 0)
            }
        } else {
            CallsRouter.dial(dispatchPhoneNumber)
        }
    }

    override fun onBack() {
        Navigation.popRouter(router, true)
    }

    override fun onDetach() {
        // Unregistering undoes the registration done in attach, so bus events stop reaching this
        // interactor once it is detached.
        bus.unregister(this)
        super.onDetach()
    }

    @Subscribe
    fun onBusConnectWithClientSuccess(event: BusConnectWithClientSuccess) {
        // Both connection successes close the screen and confirm with a long toast.
        Navigation.popRouter(router, true)
        Toast.makeText(Navigation.appContext, R.string.client_connection_request_sent, Toast.LENGTH_LONG).show()
    }

    @Subscribe
    fun onBusConnectWithDispatcherSuccess(event: BusConnectWithDispatcherSuccess) {
        Navigation.popRouter(router, true)
        Toast.makeText(Navigation.appContext, R.string.disp_connection_request_sent, Toast.LENGTH_LONG).show()
    }

    @Subscribe
    fun onBusOrderRemoved(event: BusOrderRemoved) {
        val eventOrderId = event.orderId
        // Events for other orders are ignored, and with no orderId nothing is closed.
        if (orderId != null && eventOrderId == orderId) {
            Navigation.popRouter(router, true)
        }
    }

    @Subscribe
    fun onBusOrderUpdated(event: BusOrderUpdated) {
        val eventOrderId = event.order.contId
        if (orderId != null && eventOrderId == orderId) {
            // The new order is stored before rebuilding, since createContactItem and the
            // collector's state check read currentOrder.
            currentOrder.set(event.order)
            updateModel()
        }
    }

    @Subscribe
    fun onBusShiftEnded(event: BusShiftEnded) {
        Navigation.popRouter(router, true)
    }

    @Subscribe
    fun onBusUpdateSessionConfig(event: BusUpdateSessionConfig) {
        // Config may change the contact mode, the dispatcher number or the distance settings, so
        // the whole list is rebuilt.
        updateModel()
    }

    fun attach() {
        bus.register(this)
        if (orderId != null) {
            // This is null when no order in the state holder has this contId, which leaves the
            // list with only the dispatcher entry.
            currentOrder.set(driverState.stateHolder.getOrders().firstOrNull { it.contId == orderId })
        }
        updateModel()
    }
}
