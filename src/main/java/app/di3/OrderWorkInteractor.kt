/*
 * Runs the screen for a single order id, always looking the order up fresh in driverData's state
 * holder instead of caching it. init must be called to register on the bus and start a poll on the
 * session-time flow; onDetach unregisters. Each poll tick refreshes the driver location, the
 * chat-joined flag and the chat path, and closes the screen once the order is gone. Bus handlers
 * keep gpsState and routeParts current, forward order updates and close the screen on removal or
 * on a state other than 2 or 3. User actions send socket requests or push child routers via
 * Navigation.
 */
package app.di3

import android.location.Location


import calls.Observer
import app.chat.factory.Tracker2
import com.hivetaxi.driver.mayshahrisabz.R
import app.common.AppConfig
import defaultdialog.DefaultDialogBuilderParent
import dialogmodel.DefaultDialogModel
import app.model3.GeoLocation
import app.gps.GpsState
import app.daltalia.ComponentProvider
import app.rib.api.BaseInteractor
import sound2.SoundPlayer
import app.domain.store.DriverPreferences
import app.domain.store.DriverState
import app.domain.store.QuanetroState
import app.di.LocationMonitor
import app.ui.util.checkLocationSettings
import com.google.android.gms.common.api.ResolvableApiException
import app.ui.util.TimeUtils
import brararix.DialogArgs
import brararix.RouteShapes

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.withContext

import ru.aldera.hivetaxidriverapp.common.baserib.Navigation
import ru.aldera.hivetaxidriverapp.data.JoinedChatNotFoundException
import ru.aldera.hivetaxidriverapp.data.network.CentralLoginHelper
import ru.aldera.hivetaxidriverapp.data.network.socket.models.GpsPosition
import ru.aldera.hivetaxidriverapp.data.network.socket.models.WS_RoutePartInfo
import ru.aldera.hivetaxidriverapp.data.network.socket.requests.WSAddressGetRoute
import ru.aldera.hivetaxidriverapp.data.network.socket.requests.WSOrderArrived
import ru.aldera.hivetaxidriverapp.data.network.socket.requests.WSOrderChat
import ru.aldera.hivetaxidriverapp.data.network.socket.requests.WSOrderDecline
import ru.aldera.hivetaxidriverapp.data.network.socket.requests.WSOrderUnderway
import ru.aldera.hivetaxidriverapp.domain.bus.BusConnectionStateChanged
import ru.aldera.hivetaxidriverapp.domain.bus.BusGetChat
import ru.aldera.hivetaxidriverapp.domain.bus.BusLocationNewBad
import ru.aldera.hivetaxidriverapp.domain.bus.BusLocationNewGood
import ru.aldera.hivetaxidriverapp.domain.bus.BusOrderRemoved
import ru.aldera.hivetaxidriverapp.domain.bus.BusOrderUpdated
import ru.aldera.hivetaxidriverapp.domain.bus.BusResultWSAddressGetRoute
import ru.aldera.hivetaxidriverapp.domain.bus.HiveBus
import ru.aldera.hivetaxidriverapp.ribs.calls.CallsRouter
import ru.aldera.hivetaxidriverapp.ribs.chat.ChatRouter
import ru.aldera.hivetaxidriverapp.ribs.daltalia.DaltaLiaRouter
import ru.aldera.hivetaxidriverapp.ribs.orderwork.OrderWorkRouter

class OrderWorkInteractor(
    private val orderId: kotlin.Long,
    private val driverData: DriverState,
    private val settings: DriverPreferences,
    private val gpsSource: LocationMonitor,
    private val loginHelper: CentralLoginHelper,
    private val appConfig: AppConfig,
    private val soundPlayer: SoundPlayer,
    private val bus: HiveBus,
) : BaseInteractor(), OrderWork {

    /**
     * Set only when requestRoute had a current GPS fix to put first in the route.
     */
    private var routeRequested = false

    /**
     * Casts on every access, so it throws if the attached router is not an OrderWorkRouter.
     */
    private val router2: OrderWorkRouter get() = router as OrderWorkRouter

    /**
     * Guards openChatIfJoined against repeated taps; openChat clears it once the chat router is
     * pushed.
     */
    private var chatConnecting = false

    /**
     * The full URL is the socket chat base URL with the path appended. The path comes either from
     * the joined-chat name or from a BusGetChat event.
     */
    private fun openChat(path: String) {
        val fullUrl = loginHelper.getWssChatUrl() + path
        val r = router2
        val chatId = orderId
        val chatBuilder =
            (r.component as Tracker2).chatBuilder().orderId(chatId).connectionUrl(fullUrl)
        val builtComponent = chatBuilder.build()
        val newRouter = ChatRouter(builtComponent)
        val presenter = newRouter.interactor
        presenter.setRouter(newRouter)
        presenter.init()
        Navigation.push(newRouter, false)
        chatConnecting = false
    }

    /**
     * Builds the late-arrival child for this order. It subscribes it to the bus before pushing it
     * so it receives events from the moment it is shown.
     */
    override fun openLateArrival() {
        val r = router2
        val orderId = orderId
        val component = r.component as ComponentProvider
        val builder = component.builder.setOrderId(orderId)
        val built = builder.build()
        val newRouter = DaltaLiaRouter(built)
        val presenter = newRouter.interactor
        presenter.setRouter(newRouter)
        presenter.subscribeToBus()
        Navigation.push(newRouter, false)
    }

    /**
     * Exposes TimeUtils.sessionTimeFlow directly; it is the same flow that init polls.
     */
    private val orderIdFlow = TimeUtils.sessionTimeFlow

    override fun getOrderIdFlow(): Flow<kotlin.Long> = orderIdFlow

    private var chatPath: kotlin.String = ""

    /**
     * Updated only by onBusLocationNewGood, and only while the network is not in error.
     */
    private val lastGoodLocation = MutableStateFlow<GeoLocation?>(null)

    override fun getLastGoodLocationFlow(): Flow<GeoLocation?> = lastGoodLocation

    /**
     * Single combined status. NETWORK_ERROR takes priority: GPS events are ignored while it is
     * set, and only a connecting event clears it.
     */
    private val gpsState = MutableStateFlow(GpsState.GPS_OK)

    override fun getGpsStateFlow(): Flow<GpsState> = gpsState

    /**
     * Read once at construction, so later config changes are not seen by this instance.
     */
    private val callAllowed = appConfig.isCallAllowed

    override fun isCallAllowed(): kotlin.Boolean = callAllowed

    /**
     * Checks run in order: cancel permission, order still present, then network status. The dialog
     * is pushed only if no router with the same tag exists, so repeated taps show one dialog. The
     * decline request is sent only when the user confirms.
     */
    override fun requestCancelOrder() {
        if (!canCancelOrder()) {
            return
        }
        val order = driverData.stateHolder.findOrder(orderId)
        if (order == null) {
            // Missing order means the screen is stale, so the router is asked to leave.
            router2.keepsState()
            return
        }
        if (gpsState.value == GpsState.NETWORK_ERROR) {
            Navigation.showToast(R.string.message_network_not_available, 1)
            return
        }
        val onConfirm: () -> Unit = { WSOrderDecline.request(orderId) }
        if (!Navigation.hasRouter("dialog_cancel_order")) {
            val ctx = Navigation.appContext
            val title = ctx.getString(R.string.dialog_order_cancel_title)
            val msg = ctx.getString(R.string.order_do_reject)
            val yes = ctx.getString(R.string.yes)
            val no = ctx.getString(R.string.no)
            val listener = OrderCancelListener(onConfirm)
            val model = DefaultDialogModel(
                title, msg, yes, no, listener
            )
            val r = router2
            val builder = r.component as DefaultDialogBuilderParent
            val withBuilder = DialogArgs.build(builder, "builder", model)
            val dialogRouter = RouteShapes.createDialogRouter(withBuilder, "dialog_cancel_order")
            val presenter = dialogRouter.interactor
            presenter.setRouter(dialogRouter)
            Navigation.push(dialogRouter, false)
        }
    }

    /**
     * Null until the first route result arrives through onBusResultWSAddressGetRoute.
     */
    private val routeParts = MutableStateFlow<ArrayList<WS_RoutePartInfo>?>(null)

    override fun isRouteEnabled(): kotlin.Boolean = appConfig.isRouteEnabled

    override fun isRouteRequested(): kotlin.Boolean = routeRequested

    /**
     * In state 2, or when there is one point, the first point is shown; otherwise the second. For
     * example, state 3 with three points shows points[1]. A null entry ends the call without a
     * message.
     */
    override fun openNextRoutePoint() {
        val order = getOrder() ?: return
        val point = if (order.orderState == 2 || order.points.size == 1) {
            order.points[0]
        } else {
            order.points[1]
        } ?: return
        val addressEntry = point
        val r = router2
        r.showMessage(addressEntry)
    }

    override fun getRouteParts(): Flow<ArrayList<WS_RoutePartInfo>?> = routeParts

    /**
     * Sends the driver's current fix first when there is one, then every order point that has
     * coordinates. For example, a fix plus three points with one lacking latLng sends three
     * positions. The answer comes back asynchronously as a BusResultWSAddressGetRoute event.
     */
    override fun requestRoute() {
        val order = driverData.stateHolder.findOrder(orderId) ?: return
        val points = ArrayList<GpsPosition>()
        val gpsLoc = gpsSource.getLocationPoint()
        if (gpsLoc != null) {
            routeRequested = true
            points.add(GpsPosition(gpsLoc.latitude, gpsLoc.longitude))
        }

        for (point in order.points) {
            val addr = point
            val latLng = addr.latLng ?: continue
            points.add(GpsPosition(latLng.latitude, latLng.longitude))
        }
        WSAddressGetRoute.request(points)
    }

    override fun getChatPath(): kotlin.String = chatPath

    /**
     * Needs a stored order, active tracking and a live network, checked in that order. If tracking
     * is off, the location-settings check runs and any resolvable failure is handed to
     * ResolutionRequestHandler. Then state 2 reports arrival only when the order is within range,
     * state 3 reports the ride underway and plays the start sound, and any other state does
     * nothing.
     */
    override fun requestArrival() {
        val order = driverData.stateHolder.findOrder(orderId)
        if (order == null) {
            router2.keepsState()
            return
        }
        if (!gpsSource.isTracking()) {
            val act = Navigation.activity
            if (act != null) {
                checkLocationSettings(act) { (it as? ResolvableApiException)?.let(ResolutionRequestHandler(act)) }
            }
            return
        }
        if (gpsState.value == GpsState.NETWORK_ERROR) {
            Navigation.showToast(R.string.message_network_not_available, 1)
            return
        }
        var status = order.orderState
        when (status) {
            2 -> {
                if (order.isWithinRange) {
                    WSOrderArrived.request(orderId)
                } else {
                    Navigation.showToast(R.string.you_are_so_far, 1)
                }
            }

            3 -> {
                WSOrderUnderway.request(orderId)
                soundPlayer.playStartRideSound()
                return
            }

            else -> return
        }
    }

    /**
     * A free order in state 2 can always be cancelled. For state 3 the deadline is createdAt plus
     * the timeout in milliseconds. For example, a timeout of 120 and createdAt 1,000,000 give a
     * deadline of 1,120,000, so cancelling is allowed once sessionTime passes that. Every other
     * case returns false.
     */
    override fun canCancelOrder(): kotlin.Boolean {
        val order = getOrder() ?: return false
        if (order.orderState == 2 && order.isFree) {
            return true
        }
        if (order.orderState == 3) {
            // a started order may be declined once the configured timeout has passed
            val timerSeconds = appConfig.cancelTimeoutSeconds
            val multiplied = timerSeconds * 1000
            val timerDeadline = order.createdAt.millis + multiplied.toLong()
            if (timerDeadline < TimeUtils.sessionTime) {
                return true
            }
        }
        return false
    }

    /**
     * Pairs with bus.register in init so no bus events reach this instance after detach.
     */
    override fun onDetach() {
        bus.unregister(this)
        super.onDetach()
    }

    /**
     * Prefers the live fix and falls back to the monitor's fallback point, which may also be null.
     */
    override fun getLastLocation(): GeoLocation? {
        val gpsLoc = gpsSource.getLocationPoint()
        if (gpsLoc != null) {
            return gpsLoc
        }
        val fallback = gpsSource.getFallbackPoint()
        return fallback
    }

    /**
     * Only the exact value "OSM" selects OSM tiles; any other map setting gets the 2GIS tiles URL.
     */
    override fun getTilesUrl(): kotlin.String? {
        val map = settings.getMap()
        if (map == "OSM") {
            return loginHelper.getOsmTilesUrl()
        }
        return loginHelper.get2GisTilesUrl()
    }

    override fun getMapName(): kotlin.String = settings.getMap()

    fun getOrderId(): kotlin.Long = orderId

    /**
     * Filled by the init poll from the order's lastLatLng, and set back to null when the order has
     * none.
     */
    private val driverLocation = MutableStateFlow<Location?>(null)

    fun getDriverLocationFlow(): MutableStateFlow<Location?> = driverLocation

    override fun getOrder(): QuanetroState? {
        val state = driverData.stateHolder.findOrder(orderId)
        return state
    }

    /**
     * Starts with the joined state at construction time and is then kept in sync by the init poll.
     */
    private val chatJoined = MutableStateFlow(driverData.isJoinedChat(orderId))

    fun getChatJoinedState(): MutableStateFlow<kotlin.Boolean> = chatJoined

    /**
     * Because the extra buffer is effectively unlimited, tryEmit in onBusOrderUpdated does not
     * drop updates while a collector lags.
     */
    private val orderUpdates = MutableSharedFlow<QuanetroState>(extraBufferCapacity = Int.MAX_VALUE)

    override fun getOrderUpdates(): MutableSharedFlow<QuanetroState> = orderUpdates

    override fun exitOrder() {
        router2.keepsState()
        return
    }

    override fun observeLocation(): Flow<Location?> {
        return driverLocation
    }

    /**
     * The poll runs on every session-time emission for as long as the scope lives. When the order
     * disappears from the state holder, the router is closed on the main dispatcher.
     */
    fun init() {
        bus.register(this)
        val flow = TimeUtils.sessionTimeFlow
        flow.onEach {
            val order = getOrder()
            if (order != null) {
                var newLocation: Location? = null
                val checkpoint = order.lastLatLng
                if (checkpoint != null) {
                    val point = checkpoint
                    if (point != null) {
                        val pt = Location("")
                        pt.latitude = point.latitude
                        pt.longitude = point.longitude
                        newLocation = pt
                    }
                }
                driverLocation.value = newLocation
                val joined: kotlin.Boolean = driverData.isJoinedChat(orderId)
                if (chatJoined.value != joined) {
                    chatJoined.value = joined
                }
                val distanceText = order.distanceKmText ?: ""
                // Stores the order's distance text, or an empty string, as the value later
                // returned by getChatPath.
                setChatPath(distanceText)
            } else {
                withContext(Dispatchers.Main) {
                    val r = router2
                    r.close()
                }
            }
        }.launchIn(scope)
    }

    override fun onViewDestroyed() {
    }

    fun setChatPath(path: kotlin.String) {
        chatPath = path
    }

    @Suppress("unused")
    @com.squareup.otto.Subscribe
    fun onBusConnectionStateChanged(ev: BusConnectionStateChanged) {
        if (ev.isConnecting) {
            if (gpsState.value == GpsState.GPS_ERROR) {
                return
            }
            gpsState.value = GpsState.NETWORK_OK
        } else {
            gpsState.value = GpsState.NETWORK_ERROR
        }
    }

    @Suppress("unused")
    @com.squareup.otto.Subscribe
    fun onBusLocationNewBad(ev: BusLocationNewBad?) {
        if (gpsState.value == GpsState.NETWORK_ERROR) {
            return
        }
        gpsState.value = GpsState.GPS_ERROR
    }

    @Suppress("unused")
    @com.squareup.otto.Subscribe
    fun onBusLocationNewGood(ev: BusLocationNewGood?) {
        if (gpsState.value == GpsState.NETWORK_ERROR) {
            return
        }
        gpsState.value = GpsState.GPS_OK
        lastGoodLocation.value = ev?.locationPoint
    }

    @Suppress("unused")
    @com.squareup.otto.Subscribe
    fun onBusOrderRemoved(ev: BusOrderRemoved) {
        if (ev.orderId == orderId) {
            val r = router2
            r.close()
            return
        }
    }

    @Suppress("unused")
    @com.squareup.otto.Subscribe
    fun onBusOrderUpdated(ev: BusOrderUpdated) {
        if (orderId != ev.order.contId) {
            return
        }
        val order = ev.order
        val state = order.orderState
        if (state == 2 || state == 3) {
            orderUpdates.tryEmit(order)
            return
        } else {
            val r = router2
            r.close()
            return
        }
    }

    @Suppress("unused")
    @com.squareup.otto.Subscribe
    fun onBusResultWSAddressGetRoute(ev: BusResultWSAddressGetRoute) {
        val order = driverData.stateHolder.findOrder(orderId) ?: return
        if (ev.result.isNotEmpty()) {
            order.distanceMeters.set(ev.result[0].meters)
        }
        routeParts.value = ArrayList(ev.result)
    }

    @Suppress("unused")
    @com.squareup.otto.Subscribe
    fun onChatGetUrl(ev: BusGetChat) {
        openChat(ev.connectionPath)
    }

    private val paymentEnabled = appConfig.isPaymentEnabled

    override fun isPaymentEnabled(): kotlin.Boolean = paymentEnabled

    /**
     * Uses the stored chat name when already joined. Otherwise it requests the chat over the
     * socket and waits for BusGetChat to call openChat. chatConnecting stays true in between, so
     * further taps are ignored.
     */
    override fun openChatIfJoined() {
        if (chatConnecting) {
            return
        }
        chatConnecting = true
        var path: String
        try {
            path = driverData.getJoinedChatName(orderId)
        } catch (e: JoinedChatNotFoundException) {
            WSOrderChat.request(orderId)
            return
        }
        openChat(path)
        return
    }

    override fun observeChatJoined(): Flow<kotlin.Boolean> {
        return chatJoined
    }

    override fun getGpsLocation(): GeoLocation? {
        val loc = gpsSource.getLocationPoint()
        return loc
    }

    /**
     * The order id is passed to the calls screen only when the order exists and its status is not
     * 6; otherwise the screen is opened with a null id.
     */
    override fun openCalls() {
        val order = getOrder()
        val orderId = if (order != null && order.status != 6) orderId else null
        val r = router2
        val component = (r.component as Observer)
            .callsBuilder()
            .orderId(orderId)
        val built = component.build()
        val newRouter = CallsRouter(built)
        val presenter = newRouter.interactor
        presenter.setRouter(newRouter)
        presenter.attach()
        Navigation.push(newRouter, false)
        return
    }
}
