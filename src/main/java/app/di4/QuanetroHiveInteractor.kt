/*
 * Drives the screen for one order id by exposing state flows to the view, pushing child routers
 * for chat, calls, details, address validation, late arrival and finishing, and showing tagged
 * dialogs. init registers the instance on the event bus and starts a coroutine. That coroutine
 * seeds the discharging state and then rechecks chat-join status on every ticker value. onDetach
 * unregisters the instance again. Between those two calls, the bus handlers keep gpsState,
 * locationState and dischargingState current and react when this order is removed or updated.
 * Child routers are built from the QuanetroHiveRouter's component, so router must be a
 * QuanetroHiveRouter before any navigation method runs.
 */
package app.di4

import app.rib.api.BaseInteractor
import addressvalidation.ValidateAddressInteractor
import app.gps.GpsState
import app.model3.GeoLocation
import app.common.AppConfig
import app.ui.util.checkLocationSettings
import app.ui.util.TimeUtils
import app.ui.util.formatDuration
import com.google.android.gms.common.api.ResolvableApiException
import app.domain.store.DriverPreferences
import app.domain.store.DriverState
import app.di.LocationMonitor
import defaultdialog.DefaultDialogPresenter
import ru.aldera.hivetaxidriverapp.ribs.defaultdialog.DefaultDialogRouter
import dialogmodel.DefaultDialogModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import ru.aldera.hivetaxidriverapp.common.baserib.Navigation
import ru.aldera.hivetaxidriverapp.data.JoinedChatNotFoundException
import ru.aldera.hivetaxidriverapp.data.network.CentralLoginHelper
import ru.aldera.hivetaxidriverapp.data.network.socket.requests.WSOrderChat
import ru.aldera.hivetaxidriverapp.data.network.socket.requests.WSOrderDecline
import ru.aldera.hivetaxidriverapp.data.network.socket.requests.WSOrdersDischarging
import ru.aldera.hivetaxidriverapp.domain.bus.BusConnectionStateChanged
import ru.aldera.hivetaxidriverapp.domain.bus.BusPritaRexDeactivated
import ru.aldera.hivetaxidriverapp.domain.bus.BusGetChat
import ru.aldera.hivetaxidriverapp.domain.bus.BusLocationNewBad
import ru.aldera.hivetaxidriverapp.domain.bus.BusLocationNewGood
import ru.aldera.hivetaxidriverapp.domain.bus.BusOrderRemoved
import ru.aldera.hivetaxidriverapp.domain.bus.BusOrderUpdated
import ru.aldera.hivetaxidriverapp.domain.bus.BusOrdersDischarging
import ru.aldera.hivetaxidriverapp.domain.bus.HiveBus
import ru.aldera.hivetaxidriverapp.domain.quanetro.QuanetroSession2
import ru.aldera.hivetaxidriverapp.ribs.calls.CallsRouter
import ru.aldera.hivetaxidriverapp.ribs.chat.ChatRouter
import ru.aldera.hivetaxidriverapp.ribs.orderdetails.OrderDetailsRouter
import ru.aldera.hivetaxidriverapp.ribs.orderfinish.OrderFinishRouter
import ru.aldera.hivetaxidriverapp.ribs.daltalia.DaltaLiaRouter
import ru.aldera.hivetaxidriverapp.ribs.lantaza.LantaZaRouter
import ru.aldera.hivetaxidriverapp.ribs.orders.OrdersRouter
import ru.aldera.hivetaxidriverapp.ribs.taximeterhive.QuanetroHiveRouter
import ru.aldera.hivetaxidriverapp.ribs.validateaddress.ValidateAddressRouter
import com.hivetaxi.driver.mayshahrisabz.R
import com.squareup.otto.Subscribe

class QuanetroHiveInteractor constructor(
    private val orderId: Long,
    internal val driverData: DriverState,
    private val settingsDriver: DriverPreferences,
    private val locationMonitor: LocationMonitor,
    private val loginHelper: CentralLoginHelper,
    private val config: AppConfig,
    private val bus: HiveBus
) : BaseInteractor(),
    QuanetroHivePresenter,
    ValidateAddressInteractor.AddressValidateSuccessListener {

    /**
     * Set by joinChat to ignore repeated calls and cleared only in openChatWithUrl, so it stays
     * true from a chat request until a BusGetChat event arrives.
     */
    private var chatRequested = false

    /**
     * Starts at GPS_OK; the bus handlers below decide whether a GPS or a network error wins, see
     * onBusConnectionStateChanged.
     */
    private val gpsState = MutableStateFlow(GpsState.GPS_OK)

    /**
     * Holds the latest fix from BusLocationNewGood and stays null until the first one arrives.
     */
    private val locationState = MutableStateFlow<GeoLocation?>(null)

    /**
     * With no replay and one extra buffer slot, refresh's tryEmit never suspends; a signal sent
     * with no collector is lost, and one sent while the slot is still full returns false and is
     * dropped.
     */
    private val refreshState = MutableSharedFlow<Any?>(extraBufferCapacity = 1)

    /**
     * Seeded from driverData at construction, then kept current by ChatJoinedCollector on every
     * ticker value once init runs.
     */
    val chatJoinedState = MutableStateFlow<Boolean>(driverData.isJoinedChat(orderId))

    /**
     * Stays null until init finds a type-2 entry or a BusOrdersDischarging event arrives;
     * BusPritaRexDeactivated sets it back to null.
     */
    val dischargingState = MutableStateFlow<Boolean?>(null)

    /**
     * Throws ClassCastException if router is not a QuanetroHiveRouter, and every navigation method
     * here goes through it.
     */
    private fun getQuanetroRouter(): QuanetroHiveRouter {
        return router as QuanetroHiveRouter
    }

    private fun openChatWithUrl(connectionUrl: String) {
        // Plain concatenation with no separator added, so connectionUrl must already fit the base
        // returned by getWssChatUrl.
        val url = loginHelper.getWssChatUrl() + connectionUrl
        ChatRouter(
            getQuanetroRouter()
                .component
                .chatBuilder()
                .orderId(orderId)
                .connectionUrl(url)
                .build()
        ).apply {
            interactor.setRouter(this)
            interactor.init()
            Navigation.push(this, false)
        }
        // Cleared on both paths into this method, the direct one from joinChat and the one from
        // onChatGetUrl, so a later joinChat can proceed.
        chatRequested = false
    }

    override val isNetworkError: Boolean
        get() = gpsState.value == GpsState.NETWORK_ERROR

    override fun openLateArrival() {
        DaltaLiaRouter(
            getQuanetroRouter()
                .component
                .builder
                .setOrderId(orderId)
                .build()
        ).apply {
            interactor.setRouter(this)
            interactor.subscribeToBus()
            Navigation.push(this, false)
        }
    }

    override fun showValidateFinishError() {
        val quanetroRouter = getQuanetroRouter()
        val errorCode: Int = config.getErrorCode()
        val tag = "TAG_DIALOG_ERROR_VALIDATE_FINISH_ORDER"

        // Skips a second dialog while Navigation already holds a router with this tag; the cancel
        // and idle dialogs use the same guard.
        if (!Navigation.hasRouter(tag)) {
            // The string resource is a format string, and the configured error code is its single
            // argument.
            val model = DefaultDialogModel(
                message = String.format(
                    Navigation.appContext.getString(R.string.error_error_validate_finish_order),
                    errorCode
                ),
                positiveButtonText = Navigation.appContext.getString(R.string.ok)
            )

            DefaultDialogRouter(
                quanetroRouter.component.builder().setModel(model).build()
            ).apply {
                setTag(tag)
                (interactor as DefaultDialogPresenter).setRouter(this)
                Navigation.push(this, false)
            }
        }
    }

    override fun showCancelOrderDialog() {
        val quanetroRouter = getQuanetroRouter()
        // Created before the tag check, but the decline request is sent only if the user confirms
        // the dialog.
        val onConfirm = DialogConfirmListener { WSOrderDecline.request(getOrderId()) }
        val tag = "dialog_cancel_order"

        if (!Navigation.hasRouter(tag)) {
            val model = DefaultDialogModel(
                title = Navigation.appContext.getString(R.string.dialog_order_cancel_title),
                message = Navigation.appContext.getString(R.string.order_do_reject),
                positiveButtonText = Navigation.appContext.getString(R.string.yes),
                negativeButtonText = Navigation.appContext.getString(R.string.no),
                confirmCallback = onConfirm
            )

            DefaultDialogRouter(
                quanetroRouter.component.builder().setModel(model).build()
            ).apply {
                setTag(tag)
                (interactor as DefaultDialogPresenter).setRouter(this)
                Navigation.push(this, false)
            }
        }
    }

    override fun requestLocationSettings() {
        getQuanetroRouter()

        // Does nothing when no activity is available; only a ResolvableApiException from the
        // settings check reaches ResolutionRequestHandler, and other failures are ignored.
        Navigation.activity?.let { activity ->
            checkLocationSettings(activity) { (it as? ResolvableApiException)?.let(ResolutionRequestHandler(activity)) }
        }
    }

    fun refresh() {
        refreshState.tryEmit(Any())
    }

    override val refreshFlow: Flow<Any?>
        get() = refreshState

    override fun openCalls() {
        // The calls screen gets this orderId only when the order is still stored and its status is
        // not 6; otherwise it gets null.
        CallsRouter(
            getQuanetroRouter()
                .component
                .callsBuilder()
                .orderId(
                    driverData.stateHolder.find(orderId)?.takeIf { it.status != 6 }?.let { orderId }
                )
                .build()
        ).apply {
            interactor.setRouter(this)
            interactor.attach()
            Navigation.push(this, false)
        }
    }

    override fun openOrderDetails() {
        OrderDetailsRouter(
            getQuanetroRouter()
                .component
                .orderDetailsBuilder()
                .withOrderId(orderId)
                .build()
        ).apply {
            interactor.setRouter(this)
            Navigation.push(this, false)
        }
    }

    override fun closeQuanetro() {
        getQuanetroRouter()
            .navigateToFallback()
    }

    override fun dismissQuanetro() {
        getQuanetroRouter()
            .navigateToFallback()
    }

    /**
     * Unregisters from the bus that init registered on, so the Subscribe handlers stop firing
     * after detach.
     */
    override fun onDetach() {
        bus.unregister(this)
        super.onDetach()
    }

    override val tilesUrl: String?
        get() {
            // Any map setting other than exactly "OSM" selects get2GisTilesUrl.
            return if (settingsDriver.getMap() == "OSM") {
                loginHelper.osmTilesUrl
            } else {
                loginHelper.get2GisTilesUrl()
            }
        }

    override val mapName: String
        get() = settingsDriver.getMap()

    override fun syncOrderState() {
        // Mode 0 is stored first, so a later onBusOrderRemoved takes its mode-0 branch.
        settingsDriver.setQuanetroMode(0)
        getQuanetroRouter()
            .navigateToFallback()
        (Navigation.findRouter("OrdersRouter") as? OrdersRouter)?.let {
            // This return leaves syncOrderState entirely when the order is gone, after the screen
            // has already moved to the fallback.
            val orderState = driverData.stateHolder.find(orderId)?.orderState ?: return
            // State 2 or 3 selects the order in the list and 4 reopens it through openQuanetro;
            // any other state does nothing more.
            when (orderState) {
                2, 3 -> it.selectOrder(orderId)
                4 -> OrdersRouter.openQuanetro(orderId)
            }
        }
    }

    override fun getOrderId(): Long {
        return orderId
    }

    override val dischargingFlow: Flow<Boolean?>
        get() = dischargingState
    override val gpsStateFlow: Flow<GpsState>
        get() = gpsState
    override val chatJoinedFlow: Flow<Boolean>
        get() = chatJoinedState
    override val locationFlow: Flow<GeoLocation?>
        get() = locationState
    override val ticker: Flow<Long>
        get() = TimeUtils.sessionTimeFlow

    fun init() {
        // Bus events reach the Subscribe handlers only from this registration on, so init must run
        // before the screen depends on them.
        bus.register(this)

        // The coroutine first emits the stored started flag, then collect suspends for as long as
        // ticker keeps emitting and rechecks chat-join state on each value.
        scope.launch {
            driverData.stateHolder.findByType(2, getOrderId())?.let {
                dischargingState.emit(it.started)
            }

            ticker.collect(ChatJoinedCollector(this@QuanetroHiveInteractor))
        }
    }

    override fun clearSession() {
    }

    override fun validateAddress(contId: Long, isFirst: Boolean) {
        // If the order is not stored, or has no lastLatLng, the screen falls back instead of
        // opening validation.
        val orderState = driverData.stateHolder.find(contId) ?: run {
            getQuanetroRouter().navigateToFallback()
            return
        }
        if (orderState.lastLatLng == null) {
            getQuanetroRouter().navigateToFallback()
            return
        }

        val quanetroRouter = getQuanetroRouter()
        // isFirst is passed as the manual flag; the listener is the router's interactor, cast to
        // the success-listener interface this class implements.
        ValidateAddressRouter(
            quanetroRouter
                .component
                .validateBuilder()
                .withOrderId(contId)
                .withManual(isFirst)
                .withListener(quanetroRouter.interactor as ValidateAddressInteractor.AddressValidateSuccessListener)
                .build()
        ).apply {
            interactor.setRouter(this)
            Navigation.push(this, false)
        }
    }

    override fun joinChat() {
        // Ignores calls while a previous request is pending, see chatRequested.
        if (chatRequested) return
        else chatRequested = true

        // A stored chat name opens the chat at once; when JoinedChatNotFoundException is thrown, a
        // WSOrderChat request is sent and the chat opens later from onChatGetUrl.
        val connectionUrl = try {
            driverData.getJoinedChatName(orderId)
        } catch (e: JoinedChatNotFoundException) {
            WSOrderChat.request(orderId)
            return
        }
        openChatWithUrl(connectionUrl)
    }

    override val componentBuilder: QuanetroHiveComponent
        get() = getQuanetroRouter().component

    override fun showIdleNotAvailable(freeTime: Long) {
        val quanetroRouter = getQuanetroRouter()
        val tag = "TAG_DIALOG_IDLE_NOT_AVAILABLE"

        if (!Navigation.hasRouter(tag)) {
            val model = DefaultDialogModel(
                title = Navigation.appContext.getString(R.string.unavailable),
                message = String.format(
                    "%s %s",
                    Navigation.appContext.getString(R.string.tt_info_error_idle),
                    formatDuration(freeTime)
                ),
                positiveButtonText = Navigation.appContext.getString(R.string.ok)
            )

            DefaultDialogRouter(
                quanetroRouter.component.builder().setModel(model).build()
            ).apply {
                setTag(tag)
                (interactor as DefaultDialogPresenter).setRouter(this)
                Navigation.push(this, false)
            }
        }
    }

    override fun openOrderFinish(contId: Long, session: QuanetroSession2) {
        OrderFinishRouter(
            getQuanetroRouter()
                .component
                .orderFinishBuilder()
                .setId(contId)
                .setSettings(null)
                .build()
        ).apply {
            interactor.setRouter(this)
            interactor.init()
            Navigation.push(this, false)
        }
    }

    override val isGpsActive: Boolean
        get() = locationMonitor.isGpsEnabled()

    override fun toggleDischarging() {
        // Requires the order to be in stateHolder, or the !! throws NullPointerException. The
        // request asks for the opposite of the stored started flag, and dischargingState changes
        // only when a BusOrdersDischarging event arrives.
        val order = driverData.stateHolder.find(orderId)!!
        WSOrdersDischarging.request(
            order.contId,
            !order.started
        )
    }

    @Subscribe
    fun onBusConnectionStateChanged(event: BusConnectionStateChanged) {
        // A connecting event does not override GPS_ERROR, so from GPS_ERROR the state stays
        // GPS_ERROR. A disconnect from any state sets NETWORK_ERROR, and only a connecting event
        // moves it on to NETWORK_OK.
        if (event.isConnecting) {
            if (gpsState.value == GpsState.GPS_ERROR) {
                return
            }

            gpsState.value = GpsState.NETWORK_OK
        } else {
            gpsState.value = GpsState.NETWORK_ERROR
        }
    }

    @Subscribe
    fun onBusPritaRexDeactivated(event: BusPritaRexDeactivated) {
        dischargingState.value = null
    }

    @Subscribe
    fun onBusLocationNewBad(event: BusLocationNewBad) {
        // A network error takes priority, so a bad fix during one leaves NETWORK_ERROR in place.
        if (gpsState.value == GpsState.NETWORK_ERROR) {
            return
        }

        gpsState.value = GpsState.GPS_ERROR
    }

    @Subscribe
    fun onBusLocationNewGood(event: BusLocationNewGood) {
        // The location is stored even during a network error; only the status update is skipped.
        locationState.value = event.locationPoint

        if (gpsState.value == GpsState.NETWORK_ERROR) {
            return
        }

        gpsState.value = GpsState.GPS_OK
    }

    @Subscribe
    fun onBusOrderRemoved(event: BusOrderRemoved) {
        // Removals of other orders are ignored.
        if (event.orderId == orderId) {
            getQuanetroRouter()
                .navigateToFallback()

            // Picks the first stored order in state 2, 3 or 4, in getAll's order; if there is
            // none, the screen just stays on the fallback.
            val nextOrder = driverData.stateHolder.getAll()
                .firstOrNull {
                    it.orderState in 2..4
                } ?: return

            // In mode 0 the next order is selected for state 2 or 3, or opened with openQuanetro
            // for 4. In any other mode it opens with openQuanetroHive whatever its state. Both
            // paths act only when an OrdersRouter is found.
            when (settingsDriver.getQuanetroMode()) {
                0 -> {
                    (Navigation.findRouter("OrdersRouter") as? OrdersRouter)?.let {
                        when (nextOrder.orderState) {
                            2,
                            3,
                                -> it.selectOrder(nextOrder.contId)

                            4 -> OrdersRouter.openQuanetro(nextOrder.contId)
                        }
                    }
                }

                else -> {
                    (Navigation.findRouter("OrdersRouter") as? OrdersRouter)?.let {
                        OrdersRouter.openQuanetroHive(nextOrder.contId)
                    }
                }
            }
        }
    }

    @Subscribe
    fun onBusOrderUpdated(event: BusOrderUpdated) {
        if (event.order.contId != orderId) {
            return
        }

        // Only state 8 is handled; it pushes the LantaZa screen and passes true to push, unlike
        // the other screens here.
        when (event.order.orderState) {
            8 -> {
                LantaZaRouter(
                    getQuanetroRouter().component
                        .lantaZaBuilder()
                        .withOrderId(orderId)
                        .build()
                ).apply {
                    interactor.setRouter(this)
                    interactor.init()
                    Navigation.push(this, true)
                }
            }
        }
    }

    @Subscribe
    fun onBusOrdersDischarging(event: BusOrdersDischarging) {
        dischargingState.value = event.isDischarging
    }

    @Subscribe
    fun onChatGetUrl(event: BusGetChat) {
        // The event is not checked against this order; opening the chat also clears chatRequested.
        openChatWithUrl(event.connectionPath)
    }
}
