package app.driver.model

import androidx.activity.result.IntentSenderRequest
import app.common.AppConfig
import app.di.LocationMonitor
import app.domain.store.DriverState
import app.domain.store.QuanetroState
import app.rib.api.BaseInteractor
import app.settings.model.SettingInfo
import app.settings.model.SettingsState
import app.domain.store.AddressEntry
import app.ui.util.checkLocationSettings
import com.google.android.gms.common.api.ResolvableApiException
import ru.aldera.hivetaxidriverapp.data.network.socket.models.WS_Car
import com.hivetaxi.driver.mayshahrisabz.R
import com.squareup.otto.Subscribe
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.joda.time.LocalDate
import org.joda.time.format.DateTimeFormat
import ru.aldera.hivetaxidriverapp.common.baserib.Navigation
import ru.aldera.hivetaxidriverapp.data.network.socket.requests.WSOrderDecline
import ru.aldera.hivetaxidriverapp.data.network.socket.requests.WSOrderTryApply
import ru.aldera.hivetaxidriverapp.data.network.socket.requests.WSOrderTryTake
import ru.aldera.hivetaxidriverapp.data.network.socket.requests.WSShiftBegin
import ru.aldera.hivetaxidriverapp.domain.bus.BusOrderClosed
import ru.aldera.hivetaxidriverapp.domain.bus.BusOrderOfferAccepted
import ru.aldera.hivetaxidriverapp.domain.bus.BusOrderRemoved
import ru.aldera.hivetaxidriverapp.domain.bus.BusOrderTryTake
import ru.aldera.hivetaxidriverapp.domain.bus.BusOrderUpdated
import ru.aldera.hivetaxidriverapp.domain.bus.BusOrdersListChanged
import ru.aldera.hivetaxidriverapp.domain.bus.BusShiftStarted
import ru.aldera.hivetaxidriverapp.domain.bus.HiveBus
import ru.aldera.hivetaxidriverapp.ribs.cars.CarsRouter
import ru.aldera.hivetaxidriverapp.ribs.main.MainActivity
import ru.aldera.hivetaxidriverapp.ribs.orderinfo.OrderInfoRouter
import ru.aldera.hivetaxidriverapp.ribs.orderroute.OrderRouteRouter

class OrderInfoInteractor(
    private val orderId: Long,
    private val driverState: DriverState,
    private val session: LocationMonitor,
    private val settings: AppConfig,
    private val bus: HiveBus
) : BaseInteractor(), OrderInfoCallbacks {

    /**
     * Stays null if the order is missing at start, because the screen closes instead.
     */
    val _state = MutableStateFlow<SettingsState?>(null)
    override val stateFlow: Flow<SettingsState?> get() = _state

    override fun onDetach() {
        super.onDetach()
        // Pairs with the register call in onStart, so bus events stop once this interactor is
        // detached.
        bus.unregister(this)
    }

    private val orderInfoRouter: OrderInfoRouter get() = router as OrderInfoRouter

    fun onStart() {
        bus.register(this)
        driverState.stateHolder.findOrder(orderId)?.let {
            _state.value = buildViewState(it)
        } ?: orderInfoRouter.closeScreen()
    }

    override fun onTakeClick() {
        val order = driverState.stateHolder.findOrder(orderId) ?: run {
            orderInfoRouter.closeScreen()
            return
        }

        // Taking an order needs location tracking. When it is off, the driver is asked to resolve
        // location settings and nothing is sent, so the tap has to be repeated.
        if (!session.isTracking()) {
            Navigation.activity?.let { activity ->
                checkLocationSettings(activity) { exception ->
                    (activity as? MainActivity)?.intentSenderLauncher?.launch(
                        IntentSenderRequest.Builder((exception as ResolvableApiException).resolution).build()
                    )
                }
            }
            return
        }

        when {
            // Off shift, this tap never takes the order. A single car starts the shift with it,
            // several cars open the car picker, and no cars shows a toast.
            !driverState.isReady -> {
                val cars = driverState.cars
                if (cars.size == 1) {
                    driverState.carId = cars[0].id
                    WSShiftBegin.request(cars[0].id)
                } else {
                    orderInfoRouter.apply {
                        if (cars.isNotEmpty()) {
                            val c = CarsRouter(component.carsBuilder().build())
                            c.interactor.setRouter(c)
                            Navigation.push(c, false)
                        } else {
                            Navigation.showToast(R.string.home_no_cars, 1)
                        }
                    }
                }
            }
            else -> {
                // Same condition as button state 4, so the request sent matches the button shown.
                val isPlaceholder = driverState.isReady && order.orderState != 1 && order.manualMode && order.isWaitingTimeout()
                if (isPlaceholder) WSOrderTryApply.request(orderId) else WSOrderTryTake.request(orderId)
            }
        }
    }

    override fun declineOrder() {
        if (driverState.stateHolder.findOrder(orderId) == null) {
            orderInfoRouter.closeScreen()
        } else {
            WSOrderDecline.request(orderId)
        }
    }

    @Subscribe fun onBusShiftStarted(event: BusShiftStarted) = refreshState()
    @Subscribe fun onBusOrdersListChanged(event: BusOrdersListChanged) {
        // Events from a list that is not yet loaded are ignored, because the order would look
        // missing and the screen would close.
        if (!event.isInitialized) return
        scope.launch {
            if (driverState.stateHolder.findOrder(orderId) == null) {
                // Closing the screen is moved to the main thread, since the lookup runs inside a
                // scope coroutine.
                withContext(Dispatchers.Main) { orderInfoRouter.closeScreen() }
            }
        }
    }

    @Subscribe fun onBusOrderClosed(event: BusOrderClosed) {
        if (orderId == event.orderId) orderInfoRouter.closeScreen()
    }

    @Subscribe fun onBusOrderRemoved(event: BusOrderRemoved) {
        if (orderId == event.orderId) orderInfoRouter.closeScreen()
    }

    @Subscribe fun onBusOrderUpdated(event: BusOrderUpdated) {
        // Updates are matched on the order's contId, not on a separate order id.
        if (orderId == event.order.contId) refreshState()
    }

    /**
     * Any try-take event closes this screen, whichever order it concerns.
     */
    @Subscribe fun onBusOrderTryTake(event: BusOrderTryTake) = orderInfoRouter.closeScreen()
    @Subscribe fun onBusOrderOfferAccepted(event: BusOrderOfferAccepted) = orderInfoRouter.closeScreen()
    override fun onDismiss() = orderInfoRouter.closeScreen()
    override fun showRoute() {
        val routeRouter = OrderRouteRouter(orderInfoRouter.component.createBuilder().setOrderId(orderId).build())
        routeRouter.interactor.setRouter(routeRouter)
        // The route interactor subscribes to the bus before the screen is pushed.
        routeRouter.interactor.registerBus()
        Navigation.push(routeRouter, false)
    }

    private fun refreshState() {
        scope.launch {
            val order = driverState.stateHolder.findOrder(orderId)
            order?.let {
                _state.value = buildViewState(it)
            }  ?: withContext(Dispatchers.Main) { orderInfoRouter.closeScreen() }
        }
    }

    private fun buildViewState(order: QuanetroState): SettingsState {
        order.isWaitingTimeout()
        return SettingsState(
            title = order.distanceKmText,
            badge = order.routeDistanceText,
            kind = if (settings.isPaymentTypesEnabled) {
                // Payment codes are 1 for cash, 2 for card and 3 for cashless. Unknown types, or
                // payment types being disabled, give 0.
                when (order.paymentType) {
                    "cash" -> 1
                    "credit_card" -> 2
                    "cashless" -> 3
                    else -> 0
                }
            } else 0,
            items = ArrayList(order.points.filterIsInstance<AddressEntry>().let { addresses -> addresses.map { point ->
                SettingInfo(
                    description = (point.getText().takeIf { !it.isNullOrBlank() } ?: point.extraInfo?.takeIf { !it.isNullOrBlank() }),
                    enabled = point.isPickupPoint && settings.isPickupEnabled,
                    subtitle = point.buildDetails(),
                    icon = order.modifierName.takeIf{addresses.indexOf(point) == 0},
                    items = order.options.takeIf{addresses.indexOf(point) == 0 && !order.options.isNullOrEmpty()}
                        ?.filterNotNull()?.takeIf { it.isNotEmpty() }?.map{it.title}?.toList()
                )
            } }),
            visible = order.cancelled && settings.isCancelEnabled,
            actionLabel = if (settings.isModifierEnabled) order.modifierText else null,
            hint = settings.isStateEnabled,
            subtitle = order.currentTariff?.shortName,
            enabled = order.sumText?.let{"$it ${settings.currencySymbol}"},
            primaryLabel = order.getPriceText()?.let{"$it ${settings.currencySymbol}"},
            secondaryLabel = if (settings.isCommentEnabled) order.totalText else null,
            footer = if (order.orderState == 7 || (order.orderState == 1 && order.manualMode)) {
                // Orders for today show only the time. Other days add the day and month, dropping
                // the day's leading zero and any dots the locale puts in month abbreviations.
                if (LocalDate.now() == order.orderTime.toLocalDate())
                    DateTimeFormat.forPattern("HH:mm").print(order.orderTime).replace(".", "")
                else DateTimeFormat.forPattern("dd MMM HH:mm").print(order.orderTime).replace(".", "").removePrefix("0")
            } else null,
            buttonsState = when {
                // Button states: 1 is off shift, 4 is manual with the wait timed out, 3 is manual
                // and still waiting, and 2 is a normal take.
                !driverState.isReady -> 1
                driverState.isReady && order.orderState != 1 &&  order.manualMode && order.isWaitingTimeout() -> 4
                driverState.isReady && order.orderState != 1 &&  order.manualMode -> 3
                else  -> 2
            }
        )
    }
}
