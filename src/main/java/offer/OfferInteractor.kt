/*
 * Drives the offer screen for one order. init reads the order from the repository and picks one of
 * two flows: a non-empty order label becomes offerId and selects the auto-accept flow, otherwise
 * the manual flow is used. It also starts timers and sounds and publishes display data through
 * state flows. User actions send socket requests such as accept, try-take and decline. Replies
 * come back as bus events, and most handlers end in finishOffer, which pops this router and may
 * push an orders list. init must run first, since it registers on the bus and sets the fields that
 * isAutoAccept and isPreorder read. A route is filled in two steps, loadRoute then
 * onBusResultWSAddressGetRoute.
 */
package offer

import android.app.NotificationManager
import android.content.Context
import app.common.AppConfig
import app.di.LocationMonitor
import app.domain.store.DriverPreferences
import app.domain.store.DriverState
import app.domain.store.AddressEntry
import app.domain.store.QuanetroState
import app.model3.GeoLocation
import app.rib.api.BaseInteractor
import app.ui.util.TimeUtils
import com.google.android.gms.maps.model.LatLng
import com.hivetaxi.driver.mayshahrisabz.R
import com.squareup.otto.Subscribe
import defaultdialog.DefaultDialogPresenter
import dialogmodel.DefaultDialogModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import model.order.OrderModel
import model.order.RouteDetails
import model.order.RouteSummary
import model.order.TimedValue
import org.joda.time.format.DateTimeFormat
import ru.aldera.hivetaxidriverapp.common.baserib.Navigation
import ru.aldera.hivetaxidriverapp.data.network.CentralLoginHelper
import ru.aldera.hivetaxidriverapp.data.network.socket.models.GpsPosition
import ru.aldera.hivetaxidriverapp.data.network.socket.models.WS_Car
import ru.aldera.hivetaxidriverapp.data.network.socket.requests.WSAddressGetRoute
import ru.aldera.hivetaxidriverapp.data.network.socket.requests.WSOrderDecline
import ru.aldera.hivetaxidriverapp.data.network.socket.requests.WSOrderOfferAccept
import ru.aldera.hivetaxidriverapp.data.network.socket.requests.WSOrderOfferDecline
import ru.aldera.hivetaxidriverapp.data.network.socket.requests.WSOrderTryTake
import ru.aldera.hivetaxidriverapp.data.network.socket.requests.WSReturnTripGet
import ru.aldera.hivetaxidriverapp.data.network.socket.requests.WSShiftBegin
import ru.aldera.hivetaxidriverapp.domain.bus.BusOrderClosed
import ru.aldera.hivetaxidriverapp.domain.bus.BusOrderOfferAccepted
import ru.aldera.hivetaxidriverapp.domain.bus.BusOrderOfferDecline
import ru.aldera.hivetaxidriverapp.domain.bus.BusOrderOfferError
import ru.aldera.hivetaxidriverapp.domain.bus.BusOrderOfferExpired
import ru.aldera.hivetaxidriverapp.domain.bus.BusOrderRemoved
import ru.aldera.hivetaxidriverapp.domain.bus.BusOrderTryTake
import ru.aldera.hivetaxidriverapp.domain.bus.BusOrderUpdated
import ru.aldera.hivetaxidriverapp.domain.bus.BusResultWSAddressGetRoute
import ru.aldera.hivetaxidriverapp.domain.bus.BusShiftStarted
import ru.aldera.hivetaxidriverapp.domain.bus.HiveBus
import ru.aldera.hivetaxidriverapp.ribs.cars.CarsRouter
import ru.aldera.hivetaxidriverapp.ribs.home.HomeRouter
import ru.aldera.hivetaxidriverapp.ribs.offer.OfferRouter
import ru.aldera.hivetaxidriverapp.ribs.orders.OrdersRouter
import sound2.SoundPlayer
import brararix.RouteShapes
import brararix.RouterParams
import kotlin.math.roundToInt

class OfferInteractor(
    internal val orderId: Long,
    internal val orderRepository: DriverState,
    internal val settingsDriver: DriverPreferences,
    private val locationProvider: LocationMonitor,
    private val loginHelper: CentralLoginHelper,
    internal val options: AppConfig,
    internal val analytics: SoundPlayer,
    private val bus: HiveBus,
) : BaseInteractor(), OfferInteractorApi {

    /**
     * Set from the order label in init. A non-empty value switches every branch to the auto-accept
     * flow, and the value is also matched against expiry events.
     */
    private var offerId: String? = null
    /**
     * Becomes true once loadRoute puts the device position first in the request, so the first
     * returned route part is the leg to the first address and is split off as the head polyline.
     */
    private var includeCurrentLocation = false
    private var preorder = false

    /**
     * Gets a new Any one second after init; each Any() equals only itself, so the StateFlow emits
     * it.
     */
    val refreshSignal = MutableStateFlow<Any?>(null)
    val orderState = MutableStateFlow<OrderModel?>(null)
    /**
     * Stays null until a route result arrives. A non-null value makes loadRoute skip further
     * requests.
     */
    private val routeState = MutableStateFlow<RouteDetails?>(null)
    val shiftStarted = MutableStateFlow(false)

    internal fun offerRouter(): OfferRouter = router as OfferRouter

    /**
     * When forced is true, the screen only closes. Otherwise an order in state 7 or 1 reopens the
     * orders list, and any other state or a missing order requests a return trip.
     */
    internal fun finishOffer(forced: Boolean) {
        val order = orderRepository.stateHolder.getOrder(orderId)
        // Read before any navigation. A zero counter also tears down every router and removes
        // MainRouter.
        val closeApp = orderRepository.counter == 0

        // Pops everything stacked above this router, then this router itself.
        Navigation.popRoutersUntil(offerRouter().tag)
        Navigation.popRouter(offerRouter(), true)

        val systemService = Navigation.appContext.getSystemService(Context.NOTIFICATION_SERVICE)
        if (systemService is NotificationManager) {
            // Removes the notification posted under id 11 when the notification service is
            // available.
            systemService.cancel(11)
        }

        if (closeApp) {
            Navigation.destroyAll()
            Navigation.findRouter("MainRouter")?.let { Navigation.removeRouter(it) }
        }

        if (!forced) {
            if (order != null && arrayOf(7, 1).contains(order.orderState)) {
                val offerParent = offerRouter()
                val showAsTabs = order.manualMode

                Navigation.popRoutersUntil(HomeRouter::class.simpleName!!)

                // manualMode picks the tab, for example true gives index 1 and false gives index
                // 0.
                val child = offerParent.component.ordersBuilder()
                    .index(if (showAsTabs) 1 else 0)
                    .build()
                val ordersRouter = OrdersRouter(child)
                ordersRouter.interactor.setRouter(ordersRouter)
                // The interactor needs its router set before it starts observing.
                ordersRouter.interactor.startObserving()
                Navigation.push(ordersRouter, true)
            } else {
                WSReturnTripGet.request()
            }
        }
    }

    /**
     * Запросить маршрут по адресам заказа
     */
    override fun loadRoute() {
        val order = orderRepository.stateHolder.getOrder(orderId)
        // A missing order closes the screen instead of requesting a route.
        if (order == null) {
            finishOffer(false)
            return
        }

        if (routeState.value != null) return

        val positions = ArrayList<GpsPosition>()
        // The device position goes first when known. Addresses without coordinates are skipped, so
        // the request may hold fewer points than the order has.
        val location = locationProvider.getLatLng()
        if (location != null) {
            includeCurrentLocation = true
            positions.add(GpsPosition(location.latitude, location.longitude))
        }
        order.points.filterIsInstance<AddressEntry>().forEach { address ->
            val latLng = address.latLng ?: return@forEach
            positions.add(GpsPosition(latLng.latitude, latLng.longitude))
        }
        WSAddressGetRoute.request(positions)
    }

    override fun onDetach() {
        bus.unregister(this)
        // The looping confirm_preorder sound is started by init only in the manual flow, so only
        // that flow stops it.
        if (!isAutoAccept()) {
            analytics.stopSound("confirm_preorder")
        }
        super.onDetach()
    }

    @Subscribe
    fun onBusOrderClosed(event: BusOrderClosed) {
        if (orderId == event.orderId) finishOffer(false)
    }

    @Subscribe
    fun onBusOrderOfferAccepted(event: BusOrderOfferAccepted) {
        // These offer events carry no order id, so every auto-accept screen reacts. forced is true
        // so that no orders list or return trip follows.
        if (isAutoAccept())
            finishOffer(true)
    }

    @Subscribe
    fun onBusOrderOfferDecline(event: BusOrderOfferDecline) {
        if (isAutoAccept())
            finishOffer(false)
    }

    @Subscribe
    fun onBusOrderOfferError(event: BusOrderOfferError) {
        if (isAutoAccept()) {
            // The screen closes first, then an error dialog is pushed. Its title joins the error
            // title and the event code, and a null message falls back to a generic text.
            finishOffer(false)

            val offerParent = offerRouter()
            val context = Navigation.appContext
            val model = DefaultDialogModel(
                title = context.getString(R.string.title_value_error) + " " + event.code,
                message = event.message ?: context.getString(R.string.dialog_auto_offer_error_message),
                positiveButtonText = context.getString(R.string.ok),
            )
            RouteShapes.createDialogRouter(
                RouterParams.dialogComponent(offerParent.component, model),
                "DialogOfferError"
            ).apply {
                (interactor as DefaultDialogPresenter).setRouter(this)
                Navigation.push(this, true)
            }
        }
    }

    @Subscribe
    fun onBusOrderOfferExpired(event: BusOrderOfferExpired) {
        if (offerId == event.offerId)
            finishOffer(false)
    }

    @Subscribe
    fun onBusOrderRemoved(event: BusOrderRemoved) {
        if (event.orderId == orderId)
            finishOffer(false)
    }

    @Subscribe
    fun onBusOrderTryTake(event: BusOrderTryTake) {
        // Any try-take event closes the screen, whatever order it concerns.
        finishOffer(false)
    }

    @Subscribe
    fun onBusOrderUpdated(event: BusOrderUpdated) {
        // In the manual flow, an update for this order whose state is no longer 7 closes the
        // screen.
        if (!isAutoAccept() && event.order.contId == orderId && event.order.orderState != 7)
            finishOffer(false)
    }

    @Subscribe
    fun onBusResultWSAddressGetRoute(event: BusResultWSAddressGetRoute) {
        val thisContainer = orderRepository.stateHolder.getOrder(orderId)

        if (thisContainer == null) {
            // The order vanished while the route was pending, so the screen closes as in
            // loadRoute.
            finishOffer(false)
            return
        }

        val parts = event.result

        // A null or empty result is ignored, so routeState stays null and a later loadRoute can
        // retry.
        if (parts.isNullOrEmpty()) return

        // The distance texts are parsed to numbers and formatted in the configured distance unit.
        // The raw texts are also kept in RouteDetails.
        val thisDistance = thisContainer.getDistanceKmText()?.toDouble()?.let {
            TimeUtils.formatEta(it, options.distanceUnit())
        }
        val summarizedDistance = thisContainer.getRouteDistanceText()?.toDouble()?.let {
            TimeUtils.formatEta(it, options.distanceUnit())
        }

        var headPoints: ArrayList<LatLng>? = null
        var bodyPoints: ArrayList<LatLng>? = null

        if (includeCurrentLocation) {
            val head = ArrayList<LatLng>()
            parts[0].points?.forEach {
                // Each point is read with index 1 as latitude and index 0 as longitude.
                head.add(LatLng(it[1].toDouble(), it[0].toDouble()))
            }
            headPoints = head
            // Removes the head leg from the event's own list so that only address-to-address legs
            // remain.
            parts.removeAt(0)
        }
        // The remaining legs join into one polyline, and legs with null or empty points add
        // nothing. For example, three parts with the location included give a head from part 0 and
        // a body from parts 1 and 2.
        if (parts.size != 0) {
            val body = ArrayList<LatLng>()
            parts.forEach { item ->
                if (item.points?.isNotEmpty() == true) {
                    item.points.forEach {
                        body.add(LatLng(it[1].toDouble(), it[0].toDouble()))
                    }
                }
            }
            bodyPoints = body
        }

        val points = thisContainer.points.filterIsInstance<AddressEntry>().let { addresses ->
            val list = ArrayList<Pair<String?, LatLng?>>()
            for (address in addresses) {
                if (address != null) {
                    list.add(Pair(address.text, address.latLng))
                }
            }
            list
        }

        // Publishing a non-null value here also blocks further route requests from loadRoute.
        routeState.value = RouteDetails(
            thisDistance,
            thisContainer.getDistanceKmText(),
            summarizedDistance,
            thisContainer.getRouteDistanceText(),
            headPoints,
            bodyPoints,
            points,
            locationProvider.getLocationPoint()
        )
    }

    @Subscribe
    fun onBusShiftStarted(event: BusShiftStarted) {
        // Resets the flag that checkShift raised and pops any dialog or car picker above the offer
        // router.
        shiftStarted.value = false

        val offerParent = offerRouter()
        Navigation.popRoutersUntil(offerParent.tag)
    }

    /**
     * A null or empty offerId means the manual flow.
     */
    override fun isAutoAccept(): Boolean = !offerId.isNullOrEmpty()

    override fun isPreorder(): Boolean = preorder

    fun init() {
        bus.register(this)

        val order = orderRepository.stateHolder.getOrder(orderId)
        if (order == null) {
            finishOffer(false)
            return
        }

        offerId = order.label
        // preorder only feeds isPreorder.
        preorder = order.finished

        // The timer length in milliseconds depends on the flow. Auto-accept uses lastCheckpoint as
        // given, and manual converts minutes, so extraMinutes 2 gives 120000.
        val localDeadline = if (isAutoAccept()) order.lastCheckpoint else order.extraMinutes * 60L * 1000L

        // The timer coroutine runs on the main thread and is given this interactor, whose
        // onTimerExpired closes the screen.
        scope.launch(Dispatchers.Main, block = InitTimerCoroutine(localDeadline, this@OfferInteractor))

        scope.launch {
            delay(1_000)
            refreshSignal.value = Any()
        }

        scope.launch {
            // buildOrderState runs inside the launched coroutine, and its result feeds
            // orderStateFlow.
            orderState.value = buildOrderState(order)

            if (!isAutoAccept()) {
                analytics.play("confirm_preorder", true)
            } else {
                analytics.play("order_offer1", false)

                // This is 60 percent of the deadline, using integer division first. For example,
                // 15000 ms gives 150 × 60 = 9000 ms before the second sound.
                val playDelay = (localDeadline / 100) * 60

                delay(playDelay)
                analytics.play("order_offer2", false)
            }
        }

        scope.launch(block = LoadOfferCoroutine(order, this@OfferInteractor))
    }

    fun beginShift() {
        val carsOfCurrentContractor = orderRepository.getCars()

        // Exactly one car lets the shift begin right away with that car. With zero or several cars
        // the car picker is pushed instead.
        if (carsOfCurrentContractor.size == 1) {
            orderRepository.carId = carsOfCurrentContractor[0].id
            WSShiftBegin.request(orderRepository.carId)
        } else {
            val offerParent = offerRouter()
            val childRouter = CarsRouter(offerParent.component.carsBuilder().build())
            childRouter.interactor.setRouter(childRouter)
            Navigation.push(childRouter, false)
        }
    }

    /**
     * Принять оффер
     */
    override fun acceptOffer() {
        if (orderRepository.stateHolder.getOrder(orderId) == null) {
            finishOffer(false)
            return
        }

        // Auto-accept answers the offer by offerId. The manual flow asks to take the order by its
        // id.
        if (isAutoAccept()) {
            WSOrderOfferAccept.request(offerId)
        } else {
            // ручное взятие заказа
            WSOrderTryTake.request(orderId)
        }
    }

    /**
     * Отклонить заявку
     */
    override fun declineOffer() {
        if (orderRepository.stateHolder.getOrder(orderId) == null) {
            finishOffer(false)
            return
        }

        // Auto-accept declines at once. The manual flow sends the decline only after the driver
        // confirms in the dialog.
        if (isAutoAccept()) {
            WSOrderOfferDecline.request(offerId)
        } else {
            // подтверждение отказа от заказа
            val offerParent = offerRouter()
            val context = Navigation.appContext
            val model = DefaultDialogModel(
                title = context.getString(R.string.dialog_order_cancel_title),
                message = context.getString(R.string.order_do_reject),
                positiveButtonText = context.getString(R.string.yes),
                negativeButtonText = context.getString(R.string.no),
                confirmCallback = ActionListener {
                    WSOrderDecline.request(orderId)
                })
            RouteShapes.createDialogRouter(
                RouterParams.dialogComponent(offerParent.component, model),
                "DialogConfirmDeclineOrder"
            ).apply {
                (interactor as DefaultDialogPresenter).setRouter(this)
                Navigation.push(this, true)
            }
        }
    }

    /**
     * Проверить, открыта ли смена
     */
    override fun checkShift() {
        // Acts only in the manual flow while the repository is not ready. After one second it
        // raises shiftStarted and runs the dialog coroutine on the main thread.
        if (!orderRepository.isReady() && !isAutoAccept()) {
            scope.launch {
                delay(1_000)
                shiftStarted.value = true

                withContext(Dispatchers.Main, CheckShiftDialogCoroutine(this@OfferInteractor))
            }
        }
    }

    override fun closeOffer() {
        finishOffer(true)
    }

    fun onTimerExpired() {
        finishOffer(false)
    }

    /**
     * Получить текущую точку местоположения
     */
    override fun getCurrentOffer(): GeoLocation? =
        locationProvider.getLocationPoint() ?: locationProvider.getFallbackPoint()

    /**
     * Получить url карты
     */
    override fun getTitle(): String? =
        if (settingsDriver.selectedMapName == "OSM") loginHelper.getOsmTilesUrl() else loginHelper.get2GisTilesUrl()

    /**
     * Получить тип источника карты
     */
    override fun getStatusText(): String = settingsDriver.selectedMapName

    /**
     * Получить прогресс
     */
    override fun getBanner(): TimedValue? {
        // Returns null when the order is missing or its countdown window has not begun yet.
        val order = orderRepository.stateHolder.getOrder(orderId) ?: return null

        val countdown = if (isAutoAccept()) {
            // Elapsed time in milliseconds. Auto-accept counts from startMillis, while the manual
            // window opens timeoutMinutes plus extraMinutes before orderTime.
            TimeUtils.sessionTime - order.startMillis
        } else {
            TimeUtils.sessionTime -
                (order.orderTime.millis - (order.timeoutMinutes + order.extraMinutes) * 60L * 1000L)
        }

        if (countdown < 0) return null

        val max = if (isAutoAccept()) {
            order.lastCheckpoint
        } else {
            order.extraMinutes * 60L * 1000L
        }

        // Gives the remaining share as a percentage. For example, max 60000 and countdown 15000
        // give 100 - 25 = 75 percent and 45000 ms left.
        val percent = 100 - (countdown * 100f / max).roundToInt()

        return TimedValue(percent, max - countdown)
    }

    override val orderStateFlow: Flow<OrderModel?>
        get() = orderState

    override val refreshSignalFlow: Flow<Any?>
        get() = refreshSignal

    override val routeStateFlow: Flow<RouteDetails?>
        get() = routeState

    override val shiftStartedFlow: Flow<Boolean>
        get() = shiftStarted

    /**
     * Подготовить данные для отображения
     */
    internal fun buildOrderState(order: QuanetroState): OrderModel {
        // A time string is produced only in manual mode, formatted as hours and minutes.
        val time = if (order.manualMode) {
            order.orderTime?.let {
                DateTimeFormat.forPattern("HH:mm").print(it).replace(".", "")
            }
        } else {
            null
        }

        val distance = order.getDistanceKmText()
        val extraDistance = order.getRouteDistanceText()

        // Payment types map to codes 1 to 3. Unknown types, or the option being switched off, give
        // 0.
        val paymentType = if (options.showPaymentType) {
            when (order.paymentType) {
                "cash" -> 1
                "credit_card" -> 2
                "cashless" -> 3
                else -> 0
            }
        } else {
            0
        }

        val addresses = order.points.filterIsInstance<AddressEntry>()
        val points = addresses.map { address ->
            val title = address.text.ifBlank { null } ?: address.extraInfo?.ifBlank { null }
            // indexOf finds the first equal element, so only the first address gets the order
            // options and the modifier name. An options list of nothing but nulls becomes null.
            val option = if (addresses.indexOf(address) == 0 && !order.options.isNullOrEmpty())
                order.options.filterNotNull().ifEmpty { null }?.map { option ->
                    option.title
                }
            else null

            RouteSummary(
                title,
                address.isPickupPoint() && options.highlightPickup,
                address.buildDetails(),
                if (addresses.indexOf(address) == 0) order.modifierName else null,
                option
            )
        }

        // Each of these display values is gated by its own AppConfig switch.
        val isCancelled = order.cancelled && options.showCancelled
        val payout = if (options.showPayout) order.getModifierText() else null
        // Price and sum texts get the configured currency appended, and null texts stay null.
        val borderSum = order.getPriceText()?.let {
            "$it ${options.currency}"
        }
        val totalPrice = if (options.showTotalPrice) order.getTotalText() else null
        val tariff = order.currentTariff?.shortName
        val commission = order.getSumText()?.let {
            "$it ${options.currency}"
        }

        return OrderModel(
            time = time,
            distanceToDispatch = distance,
            routeDistance = extraDistance,
            paymentMethod = paymentType,
            addressesList = points,
            isSubsidised = isCancelled,
            costModifier = payout,
            clientCost = borderSum,
            costByBonuses = totalPrice,
            isShowCostModifierValue = options.showExtraPayout,
            tariffShortTitle = tariff,
            driverCost = commission,
        )
    }
}
