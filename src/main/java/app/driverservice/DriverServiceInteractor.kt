/*
 * Reacts to events from a shared Otto bus for a driver's session: connection changes, location
 * fixes, the order lifecycle, offers, pushes and fleet news. Each handler does one of four things:
 * sends a websocket request, updates the DriverState, pushes routers onto Navigation, or posts or
 * cancels notifications. Slower steps are launched on the interactor's scope, and UI steps switch
 * to Dispatchers.Main through continuation objects. onAttach registers with the bus before any
 * event can arrive, and onDetach unregisters and cancels every notification id the handlers
 * recorded.
 */
package app.driverservice

import android.content.Intent
import androidx.core.app.NotificationManagerCompat
import app.collections.RideTracker
import app.common.AppConfig
import app.common.LoadingState
import app.domain.store.AddressEntry
import app.domain.store.DriverPreferences
import app.domain.store.DriverState
import app.main.MainParentComponent
import calc.CalcState
import app.offer.OfferParentComponent
import app.rib.api.BaseInteractor
import app.storage.GpsDatabaseHelper
import com.hivetaxi.driver.mayshahrisabz.R
import com.squareup.otto.Subscribe
import dialogmodel.DefaultDialogModel
import defaultdialog.DefaultDialogPresenter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.random.Random
import news.CarFleetNewsItem
import org.joda.time.DateTime
import org.joda.time.LocalDateTime
import ribhelpers.DialogComponents
import ribhelpers.DialogRouters
import ru.aldera.hivetaxidriverapp.App
import ru.aldera.hivetaxidriverapp.common.baserib.Navigation
import ru.aldera.hivetaxidriverapp.data.network.CentralLoginHelper
import ru.aldera.hivetaxidriverapp.data.network.socket.requests.WSCarFleetNews
import ru.aldera.hivetaxidriverapp.data.network.socket.requests.WSOrderViewApply
import ru.aldera.hivetaxidriverapp.data.network.socket.requests.WSOrderViewUnapply
import ru.aldera.hivetaxidriverapp.data.network.socket.requests.WSSendLocation
import ru.aldera.hivetaxidriverapp.domain.bus.BusChatJoin
import ru.aldera.hivetaxidriverapp.domain.bus.BusCheckCompletedOrders
import ru.aldera.hivetaxidriverapp.domain.bus.BusConnectionStateChanged
import ru.aldera.hivetaxidriverapp.domain.bus.BusErrorFatal
import ru.aldera.hivetaxidriverapp.domain.bus.BusInvalidIdentity
import ru.aldera.hivetaxidriverapp.domain.bus.BusLocationNewGood
import ru.aldera.hivetaxidriverapp.domain.bus.BusLocationProviderConnected
import ru.aldera.hivetaxidriverapp.domain.bus.BusNeedConfirmationOrder
import ru.aldera.hivetaxidriverapp.domain.bus.BusOrderAdded
import ru.aldera.hivetaxidriverapp.domain.bus.BusOrderClientPosition
import ru.aldera.hivetaxidriverapp.domain.bus.BusOrderClosed
import ru.aldera.hivetaxidriverapp.domain.bus.BusOrderCompleted
import ru.aldera.hivetaxidriverapp.domain.bus.BusOrderOffer
import ru.aldera.hivetaxidriverapp.domain.bus.BusOrderRemoved
import ru.aldera.hivetaxidriverapp.domain.bus.BusPreorderTimeChanged
import ru.aldera.hivetaxidriverapp.domain.bus.BusPushNotification
import ru.aldera.hivetaxidriverapp.domain.bus.BusRestartWsSession
import ru.aldera.hivetaxidriverapp.domain.bus.BusReturnTripGet
import ru.aldera.hivetaxidriverapp.domain.bus.BusSuggestDischarging
import ru.aldera.hivetaxidriverapp.domain.bus.BusUpdateNews
import ru.aldera.hivetaxidriverapp.domain.bus.BusUpdateSessionConfig
import ru.aldera.hivetaxidriverapp.domain.bus.BusWSCarFleetNews
import ru.aldera.hivetaxidriverapp.domain.bus.HiveBus
import ru.aldera.hivetaxidriverapp.domain.quanetro.QuanetroRepository
import ru.aldera.hivetaxidriverapp.ribs.driverservice.DriverServiceRouter
import ru.aldera.hivetaxidriverapp.ribs.main.MainActivity
import ru.aldera.hivetaxidriverapp.ribs.main.MainRouter
import ru.aldera.hivetaxidriverapp.ribs.offer.OfferRouter
import ru.aldera.hivetaxidriverapp.ribs.start.ActivityStart
import sound2.SoundPlayer

/**
 * Three groups of state drive the handlers. session supplies the order state and readiness checks.
 * settings and orderSettings decide which new orders produce a notification.
 * connectionState.loading mirrors the socket's connecting flag.
 */
class DriverServiceInteractor(
    internal val session: DriverState,
    internal val settings: DriverPreferences,
    internal val repository: GpsDatabaseHelper,
    internal val orderSettings: AppConfig,
    private val locationSender: RideTracker,
    private val bus: HiveBus,
    internal val soundPlayer: SoundPlayer,
    helper: CentralLoginHelper,
    private val connectionState: LoadingState,
) : BaseInteractor() {

    /**
     * Casts on every read, so it throws ClassCastException if the attached router is not a
     * DriverServiceRouter.
     */
    override val router: DriverServiceRouter
        get() = attachedRouter as DriverServiceRouter
    internal var positionReceived = false
    /**
     * Holds the single pending timer that clears a client position; onOrderClientPosition cancels
     * it before starting a new one.
     */
    private var clientPositionJob: Job? = null
    /**
     * Holds the contIds of new-order notifications, oldest first. onBusOrderAdded keeps it at no
     * more than three entries.
     */
    private val newOrdersNotificationIds = ArrayList<Long>(3)
    /**
     * Holds random ids given to push notifications, kept so that onDetach can cancel them.
     */
    internal val pushNotificationIds = ArrayList<Int>()
    /**
     * Makes the initial 50-item news request happen at most once for this interactor.
     */
    private var firstConnection = true

    /**
     * Unregisters from the bus before clearing, so no handler adds ids afterwards. Then it cancels
     * each tracked notification, converting the Long contIds with toInt in the same way the
     * eviction in onBusOrderAdded does.
     */
    override fun onDetach() {
        bus.unregister(this)
        super.onDetach()

        newOrdersNotificationIds.forEach {
            NotificationManagerCompat.from(`Navigation`.appContext).cancel(it.toInt())
        }
        newOrdersNotificationIds.clear()

        pushNotificationIds.forEach {
            NotificationManagerCompat.from(`Navigation`.appContext).cancel(it)
        }
        pushNotificationIds.clear()
    }

    /**
     * Registers with the bus first, so that events raised once the session starts reach the
     * handlers.
     */
    fun onAttach() {
        bus.register(this)

        App.instance.startSession()

    }

    /**
     * Runs the completed-order check off the bus thread on the interactor's scope.
     */
    @Subscribe
    fun checkCompletedOrders(event: BusCheckCompletedOrders) {
        scope.launch { checkCompletedOrdersContinuation(this@DriverServiceInteractor) }
    }

    @Subscribe
    fun onBusChatJoin(event: BusChatJoin) {
        session.addJoinedChat(event.orderId, event.chatUrl)
    }

    @Subscribe
    fun onBusConnectionStateChanged(event: BusConnectionStateChanged) {
        // Any event, connecting or not, updates the loading flag. Only the first event with
        // isConnecting true also requests news.
        connectionState.loading.value = event.isConnecting
        if (event.isConnecting && firstConnection) {
            firstConnection = false
            WSCarFleetNews.request(50)
        }
    }

    @Subscribe
    fun onBusErrorFatal(event: BusErrorFatal) {
        Navigation.showToast(R.string.error_fatal_message, 1)
        App.instance.stopSession()
    }

    /**
     * Stops the session and restarts at ActivityStart. NEW_TASK is required to start an activity
     * from the application context, and CLEAR_TASK removes existing activities so the user cannot
     * navigate back into the session.
     */
    @Subscribe
    fun onBusInvalidIdentity(event: BusInvalidIdentity) {
        App.instance.stopSession()
        val intent = Intent(`Navigation`.appContext, ActivityStart::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        `Navigation`.appContext.startActivity(intent)
    }

    @Subscribe
    fun onBusLocationNewGood(event: BusLocationNewGood) {
        // Drops fixes while the session is not ready, so nothing is sent before then.
        if (session.isReady) {
            WSSendLocation.request(event.locationPoint.latitude, event.locationPoint.longitude)
        }
    }

    @Subscribe
    fun onBusLocationProviderConnected(event: BusLocationProviderConnected) {
        // A waypoint is recorded only when there is an active order with a contId. Without one,
        // the event is ignored.
        val activeOrder = session.stateHolder.getActive()
        val contId = activeOrder?.contId
        if (contId != null) {
            locationSender.appendWaypoint(contId, event.location, "старт GPS", 54)
        }
    }

    /**
     * Shows a preorder confirmation screen. If no MainRouter is on the Navigation stack, one is
     * built, initialised and pushed first, so the offer sits above the main screen. The handler is
     * identical to onBusOrderOffer except for the "TagPreorder" tag.
     */
    @Subscribe
    fun onBusNeedConfirmationOrder(event: BusNeedConfirmationOrder) {
        val driverRouter = router
        val orderId = event.orderId
        if (!`Navigation`.hasRouter("MainRouter")) {
            val mainComponent = (driverRouter.component as MainParentComponent).mainBuilder().build()
            val mainRouter = MainRouter(mainComponent)
            val mainInteractor = mainRouter.interactor
            mainInteractor.setRouter(mainRouter)
            mainInteractor.init()
            `Navigation`.push(mainRouter, false)
        }
        val offerBuilder = (driverRouter.component as OfferParentComponent).offerBuilder()
        offerBuilder.orderId(orderId)
        val offerComponent = offerBuilder.build()
        val offerRouter = OfferRouter(offerComponent)
        offerRouter.setTag("TagPreorder")
        val offerInteractor = offerRouter.interactor
        offerInteractor.setRouter(offerRouter)
        offerInteractor.init()
        `Navigation`.push(offerRouter, true)
        // CLEAR_TOP brings an existing MainActivity to the front and finishes the activities above
        // it. NEW_TASK is needed because the start uses the application context.
        val intent = Intent(`Navigation`.appContext, MainActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        `Navigation`.appContext.startActivity(intent)
    }

    /**
     * Posts a notification for a newly added order only if every filter passes: session.counter is
     * not 1, channel is 0, and orderState is at most 1. newOrdersMode must also be 1 (all orders),
     * or 2 with settings.isShowBoxOrder on.
     */
    @Subscribe
    fun onBusOrderAdded(event: BusOrderAdded) {
        if (session.counter == 1) return
        if (event.channel != 0) return

        val showAllOrders = orderSettings.newOrdersMode == 1
        val showOrdersOnMap =
            orderSettings.newOrdersMode == 2 && settings.isShowBoxOrder
        if (!showAllOrders && !showOrdersOnMap) return

        val order = event.order
        if (order.orderState > 1) return

        var point: String? = null
        val points = order.points
        if (points != null) {
            val firstPoint = points.firstOrNull()
            if (firstPoint != null) {
                point = firstPoint.text
            }
        }
        // Truncates long addresses. A 50-character first point becomes its first 42 characters
        // plus "...", or 45 characters in total. Shorter or missing text is left unchanged.
        if (point != null && point.length > 42) {
            point = point.substring(0, 42) + "..."
        }
        var distance = order.routeDistanceText
        var price = order.priceText
        // For example, "120" becomes "120 " followed by currencySign. A null price stays null.
        if (price != null) {
            price = "$price ${orderSettings.currencySign}"
        }

        // Evicts the oldest notification before adding a new one. With [a, b, c] and new order d,
        // a is removed and cancelled, leaving [b, c, d].
        if (newOrdersNotificationIds.size == 3) {
            val oid = newOrdersNotificationIds.removeAt(0)
            NotificationManagerCompat.from(`Navigation`.appContext).cancel(oid.toInt())
        }
        newOrdersNotificationIds.add(order.contId)
        DriverServiceRouter.showNewOrderNotification(order.contId, point, distance, price)
    }

    @Subscribe
    fun onBusOrderClosed(event: BusOrderClosed) {
        // Orders the session has already marked as seen are skipped. If a receipt is present, the
        // finish step runs before the status check, so a status-5 close with a receipt gets both
        // the finish step and the end-ride sound. Any other status plays the cancel sound, waits
        // 500 ms, then shows the dialog.
        scope.launch {
            if (session.stateHolder.isSeen(event.orderId)) return@launch

            if (event.receipt != null) {
                withContext(Dispatchers.Main, OrderClosedFinishContinuation(this@DriverServiceInteractor, event))
            }

            if (event.status == 5) {
                soundPlayer.playEndRideSound()
                return@launch
            }

            soundPlayer.play("order_canceled")
            delay(500)
            withContext(Dispatchers.Main, OrderClosedDialogContinuation(this@DriverServiceInteractor))
        }
    }

    @Subscribe
    fun onBusOrderCompleted(event: BusOrderCompleted) {
        // Completion only removes the stored delta for that order. Notifications and dialogs are
        // left untouched.
        QuanetroRepository.getInstance().deleteDeltaFromOrderId(event.orderId)
    }

    @Subscribe
    fun onBusOrderOffer(event: BusOrderOffer) {
        val driverRouter = router
        val orderId = event.orderId
        if (!`Navigation`.hasRouter("MainRouter")) {
            val mainComponent = (driverRouter.component as MainParentComponent).mainBuilder().build()
            val mainRouter = MainRouter(mainComponent)
            val mainInteractor = mainRouter.interactor
            mainInteractor.setRouter(mainRouter)
            mainInteractor.init()
            `Navigation`.push(mainRouter, false)
        }
        val offerBuilder = (driverRouter.component as OfferParentComponent).offerBuilder()
        offerBuilder.orderId(orderId)
        val offerComponent = offerBuilder.build()
        val offerRouter = OfferRouter(offerComponent)
        offerRouter.setTag("TagOffer")
        val offerInteractor = offerRouter.interactor
        offerInteractor.setRouter(offerRouter)
        offerInteractor.init()
        `Navigation`.push(offerRouter, true)
        val intent = Intent(`Navigation`.appContext, MainActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        `Navigation`.appContext.startActivity(intent)
    }

    @Subscribe
    fun onBusOrderRemoved(event: BusOrderRemoved) {
        NotificationManagerCompat.from(`Navigation`.appContext).cancel(event.orderId.toInt())
        NotificationManagerCompat.from(`Navigation`.appContext).cancel(event.orderId.toInt() + 901)
    }

    @Subscribe
    fun onBusPreorderTimeChanged(event: BusPreorderTimeChanged) {
        // The sound plays at once on the bus thread, while the dialog waits for the launched
        // coroutine to switch to Main.
        soundPlayer.play("change_pre_order_time")
        scope.launch {
            withContext(Dispatchers.Main, PreorderTimeChangedDialogContinuation(this@DriverServiceInteractor))
        }
    }

    @Subscribe
    fun onBusPushNotification(event: BusPushNotification) {
        // If the session has an open order, the push is shown as a notification under a fresh
        // random id that onDetach will cancel. Otherwise it is turned into a news item stamped
        // with the current time and added to the list. The sound plays after either branch's Main
        // step returns.
        scope.launch {
            if (session.stateHolder.hasOpen()) {
                val id = Random.nextInt()
                pushNotificationIds.add(id)
                withContext(
                    Dispatchers.Main,
                    PushNotificationShowContinuation(this@DriverServiceInteractor, id, event)
                )
            } else {
                val timestamp = System.currentTimeMillis()
                val date = LocalDateTime.now().toString()
                val element = CarFleetNewsItem(timestamp, 1, date, null, event.text, 40)
                withContext(
                    Dispatchers.Main,
                    PushNotificationListContinuation(this@DriverServiceInteractor, element)
                )
            }
            soundPlayer.play("push_sound", false)
        }
    }

    @Subscribe
    fun onBusRestartWsSession(event: BusRestartWsSession) {
        scope.launch(block = RestartWsSessionContinuation())
    }

    /**
     * Does nothing without activation info or with return trips disabled. A present address
     * unapplies the "driver.current" view, and a null address applies it.
     */
    @Subscribe
    fun onBusReturnTripGet(event: BusReturnTripGet) {
        val activationInfo = session.activationInfo ?: return
        if (!activationInfo.isReturnTripEnabled) return
        if (event.address != null) {
            WSOrderViewUnapply.request("driver.current")
        } else {
            WSOrderViewApply.request("driver.current")
        }
    }

    /**
     * Asks a yes/no question about discharging. The listener receives the router and order id to
     * act on the answer.
     */
    @Subscribe
    fun onBusSuggestDischarging(event: BusSuggestDischarging) {
        val driverRouter = router
        val orderId = event.orderId
        val context = `Navigation`.appContext
        val message = context.getString(R.string.dialog_suggest_discharging_message)
        val yes = context.getString(R.string.yes)
        val no = context.getString(R.string.no)
        val listener = SuggestDischargingListener(driverRouter, orderId)
        val model = DefaultDialogModel(null, message, yes, no, listener)
        val dialogRouter = DialogRouters.create(
            DialogComponents.create(driverRouter.component, "builder", model),
            "dialog_suggest_discharging"
        )
        (dialogRouter.interactor as DefaultDialogPresenter).setRouter(dialogRouter)
        `Navigation`.push(dialogRouter, true)
    }

    @Subscribe
    fun onBusUpdateNews(event: BusUpdateNews) {
        WSCarFleetNews.request(50)
    }

    /**
     * Ignored unless the radar filter is enabled. New parameters launch an update. Independently,
     * the "driver.current" view is reapplied unless the session is ready and a home address is
     * set.
     */
    @Subscribe
    fun onBusUpdateSessionConfig(event: BusUpdateSessionConfig) {
        val radarModel = settings.radarModel
        if (!radarModel.isFilterEnabled) return
        if (event.isNewParameters) {
            scope.launch(block = UpdateSessionConfigContinuation(radarModel, this))
        }
        if (session.isReady && session.homeAddress != null) return
        WSOrderViewApply.request("driver.current")
    }

    @Subscribe
    fun onBusWSCarFleetNews(event: BusWSCarFleetNews) {
        scope.launch(block = SyncFleetNews(event, this))
    }

    /**
     * Updates the client position for an in-progress order with a matching contId. Events for
     * other orders are ignored.
     */
    @Subscribe
    fun onOrderClientPosition(event: BusOrderClientPosition) {
        val order =
            session.stateHolder.getInProgress().firstOrNull { it.contId == event.orderId }
        if (order == null) return
        // DateTime.parse expects an ISO-8601 timestamp and throws IllegalArgumentException on
        // malformed text.
        val point = CalcState(event.longitude, event.latitude, DateTime.parse(event.timestamp))
        val current = order.calcState.get()
        // The new point replaces the stored one unless the stored one reports isAfter. For
        // example, a stored 12:00:10 beats an incoming 12:00:05, but an equal timestamp is
        // replaced.
        if (current == null || !current.isAfter(point)) {
            order.calcState.set(point)
        }
        // The timer restarts on every event for a matching order, even when the point itself was
        // rejected as older.
        clientPositionJob?.cancel()
        clientPositionJob = null
        // Forget the client position if no newer one arrives within 25 seconds.
        clientPositionJob = scope.launch {
            delay(25000)
            // Looks the order up again after the delay, because it may have left the in-progress
            // list. If it has, nothing is cleared.
            val order =
                session.stateHolder.getInProgress()
                    .firstOrNull { it.contId == event.orderId }
            order?.calcState?.set(null)
        }
    }
}
