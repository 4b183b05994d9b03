/*
 * Drives the screen for one order: it reacts to HiveBus events, exposes state as flows, and pushes
 * child routers onto Navigation. init() must be called to register on the bus and to start the
 * coroutine that seeds the discharging state and rechecks the chat-join state on every tick;
 * onDetach unregisters again. Bus handlers write gpsState and dischargingState, and the presenter
 * getters hand these out as read-only Flow. Each open method casts router.component to the builder
 * interface it needs, builds a child router, gives the child's interactor its router, and pushes
 * it.
 */
package app.quanetro.component

import android.widget.Toast
import calls.Observer
import app.chat.factory.Tracker2
import app.common.AppConfig
import defaultdialog.DefaultDialogBuilderParent
import dialogmodel.DefaultDialogModel
import defaultdialog.DefaultDialogPresenter
import app.di.LocationMonitor
import app.domain.store.DriverPreferences
import app.domain.store.DriverState
import orderfinish.HasBuilder
import app.lantaza.ui.BuilderProvider
import app.di3.BuilderProvider as HasOrderWorkBuilder
import app.rib.api.BaseInteractor
import app.ribs.validateaddress.HasValidateAddressBuilder
import addressvalidation.ValidateAddressInteractor
import app.quanetro.menu.HasQuanetroMenuBuilder
import app.gps.GpsState
import app.ui.util.TimeUtils
import app.ui.util.formatDuration
import com.hivetaxi.driver.mayshahrisabz.R
import com.squareup.otto.Subscribe
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import ru.aldera.hivetaxidriverapp.common.baserib.Navigation
import ru.aldera.hivetaxidriverapp.data.JoinedChatNotFoundException
import ru.aldera.hivetaxidriverapp.data.network.CentralLoginHelper
import ru.aldera.hivetaxidriverapp.data.network.socket.requests.WSOrderChat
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
import ru.aldera.hivetaxidriverapp.ribs.calls.CallsRouter
import ru.aldera.hivetaxidriverapp.ribs.chat.ChatRouter
import ru.aldera.hivetaxidriverapp.ribs.orderfinish.OrderFinishRouter
import ru.aldera.hivetaxidriverapp.ribs.lantaza.LantaZaRouter
import ru.aldera.hivetaxidriverapp.ribs.orders.OrdersRouter
import ru.aldera.hivetaxidriverapp.ribs.orderwork.OrderWorkRouter
import ru.aldera.hivetaxidriverapp.ribs.quanetro.QuanetroRouter
import ru.aldera.hivetaxidriverapp.ribs.taximetermenu.QuanetroMenuRouter
import ru.aldera.hivetaxidriverapp.ribs.validateaddress.ValidateAddressRouter
import brararix.DialogModelBinder
import brararix.RouteShapes

/**
 * The orderId field is fixed for the instance's life and keys every driverData lookup and server
 * request. The exceptions are openOrderFinish, openAddressValidation and openOrderWork, which use
 * their own orderId argument.
 */
class QuanetroInteractor(
    private val orderId: Long,
    private val driverData: DriverState,
    private val settingsDriver: DriverPreferences,
    private val locationMonitor: LocationMonitor,
    private val centralLoginHelper: CentralLoginHelper,
    private val config: AppConfig,
    private val bus: HiveBus
) : BaseInteractor(), QuanetroPresenter, ValidateAddressInteractor.AddressValidateSuccessListener {

    /**
     * This is an unchecked cast, so each caller fails with ClassCastException if the attached
     * router is not a QuanetroRouter.
     */
    private fun getQuanetroRouter() = router as QuanetroRouter

    /**
     * Holds TimeUtils.sessionTimeFlow. init collects it with ChatJoinCollector, so every emission
     * triggers a chat-join recheck, and getOrderIdFlow hands the same flow to the presenter.
     */
    private val orderIdFlow = TimeUtils.sessionTimeFlow
    /**
     * Combined GPS and network indicator, starting at GPS_OK. The handlers keep NETWORK_ERROR in
     * place against location events, and keep GPS_ERROR in place against a reconnect. Trace:
     * GPS_OK, then a disconnect gives NETWORK_ERROR, a bad location is ignored, a reconnect gives
     * NETWORK_OK, a bad location gives GPS_ERROR, and a reconnect leaves GPS_ERROR.
     */
    private val gpsState = MutableStateFlow(GpsState.GPS_OK)
    /**
     * This flow has no replay and one extra buffer slot. tryEmit never suspends, and a value sent
     * while nobody collects is dropped. A second tryEmit while a slow collector still holds the
     * first value returns false, and that value is lost.
     */
    private val resetSignal = MutableSharedFlow<Any?>(extraBufferCapacity = 1)
    /**
     * null means unknown. init seeds it from the stored type-2 record, BusOrdersDischarging sets
     * it, and BusPritaRexDeactivated puts it back to null.
     */
    private val dischargingState = MutableStateFlow<Boolean?>(null)
    /**
     * Seeded at construction, so the flow holds a real value before init's collector runs. After
     * that, only ChatJoinCollector changes it.
     */
    private val chatJoinedState = MutableStateFlow(driverData.isJoinedChat(orderId))

    /**
     * Re-entry guard for openChatIfNeeded. It is set there and cleared only at the end of
     * openChat, so it stays true until a chat is actually opened.
     */
    private var chatOpening = false

    /**
     * The URL is a plain concatenation of the WSS chat base and connectionPath, so the path must
     * carry its own separator. The chat interactor is initialised before the push, and the guard
     * is cleared only after the push.
     */
    private fun openChat(connectionPath: String) {
        val getChatURL = centralLoginHelper.getWssChatUrl() + connectionPath
        val quanetroRouter = getQuanetroRouter()
        val tracker = quanetroRouter.component as Tracker2
        val builder = tracker.chatBuilder()
            .orderId(orderId)
            .connectionUrl(getChatURL)
        val chatRouter = ChatRouter(builder.build())
        chatRouter.interactor.setRouter(chatRouter)
        chatRouter.interactor.init()
        Navigation.push(chatRouter, false)
        chatOpening = false
    }

    /**
     * Only one such dialog is shown at a time: its tag is looked up on Navigation, and while it is
     * open a further call shows a long toast with a fixed text instead. The finish-validation
     * limit from config is the single format argument of the string resource.
     */
    override fun showFinishValidationError() {
        val router = getQuanetroRouter()
        val l = config.getFinishValidationLimit()

        if (!Navigation.hasRouter("TAG_DIALOG_ERROR_VALIDATE_FINISH_ORDER")) {
            val text =
                Navigation.appContext.getString(R.string.error_error_validate_finish_order)
            val formattedString =
                text.format(l)
            val data = DefaultDialogModel(
                message = formattedString,
                positiveButtonText = Navigation
                    .appContext.getString(R.string.ok)
            )

            // The dialog is tagged, so the hasRouter check above finds it on the next call. As
            // with every child here, its interactor is given the router before the push.
            val dialogRouter =
                RouteShapes.createDialogRouter(
                    DialogModelBinder.bind(
                        router.component as DefaultDialogBuilderParent,
                        "builder",
                        data
                    ),
                    "TAG_DIALOG_ERROR_VALIDATE_FINISH_ORDER"
                )
            (dialogRouter.interactor as DefaultDialogPresenter).setRouter(dialogRouter)
            Navigation.push(dialogRouter, false)
        } else {
            Toast.makeText(
                Navigation.appContext,
                "Ошибка заказа",
                Toast.LENGTH_LONG
            ).show()

        }

    }

    override fun isFlagEnabled(): Boolean = config.flagEnabled

    /**
     * Uses the orderId argument, not the field, and passes null settings to the builder.
     */
    override fun openOrderFinish(orderId: Long) {
        val quanetroRouter = getQuanetroRouter()

        val builder = (quanetroRouter.component as HasBuilder)
            .orderFinishBuilder()
            .setId(orderId)
            .setSettings(null)
        val orderFinishRouter = OrderFinishRouter(builder.build())
        orderFinishRouter.interactor.setRouter(orderFinishRouter)
        orderFinishRouter.interactor.init()
        Navigation.push(orderFinishRouter, false)
    }

    /**
     * Emits a one-shot reset signal.
     */
    fun triggerReset() {
        resetSignal.tryEmit(Any())
    }

    override fun getDischargingFlow(): Flow<Boolean?> = dischargingState

    override fun getResetFlow(): Flow<Any?> = resetSignal

    /**
     * The calls screen gets this order's id only when the stored order has status 6. For example,
     * status 6 passes the id, while status 5 or no stored order passes null. Unlike most children
     * here, it is started with attach() rather than init().
     */
    override fun openCalls() {
        val order = driverData.stateHolder
            .findOrder(this@QuanetroInteractor.orderId)

        val orderId: Long? = if (order?.status == 6){
            this@QuanetroInteractor.orderId
        } else {
            null
        }

        val router = this.getQuanetroRouter()
        val tracker = router.component as Observer
        val builder = tracker.callsBuilder()
            .orderId(orderId)

        val callsRouter = CallsRouter(builder.build())
        callsRouter.interactor.setRouter(callsRouter)
        callsRouter.interactor.attach()
        Navigation.push(callsRouter, false)
    }

    /**
     * Opens the menu for this screen's own order. The menu interactor receives its router, but no
     * init call happens before the push.
     */
    override fun openQuanetroMenu() {
        val quanetroRouter = getQuanetroRouter()
        val builder = (quanetroRouter.component as HasQuanetroMenuBuilder)
            .menuBuilder()
            .withOrderId(this@QuanetroInteractor.orderId)
        val menuRouter = QuanetroMenuRouter(builder.build())
        menuRouter.interactor.setRouter(menuRouter)
        Navigation.push(menuRouter, false)
    }


    /**
     * Back handling is left entirely to the router's keepsState.
     */
    override fun navigateBack() {
        val router = getQuanetroRouter()
        router.keepsState()
    }

    /**
     * Undoes the bus.register from init before the base detach runs, so bus events stop reaching
     * this instance.
     */
    override fun onDetach() {
        bus.unregister(this)
        super.onDetach()
    }

    override fun getOrderId(): Long = orderId

    /**
     * Runs for each emission of orderIdFlow and ignores the emitted value. It re-reads the joined
     * state for this order and writes the flow only when the state differs from the current one.
     */
    private inner class ChatJoinCollector : FlowCollector<Long> {
        override suspend fun emit(value: Long) {
            val isJoined = driverData.isJoinedChat(orderId)
            if (getChatJoinedState().value != isJoined) {
                getChatJoinedState().value = isJoined
            }
        }
    }

    override fun getGpsStateFlow(): Flow<GpsState> = gpsState

    override fun getOrderIdFlow(): Flow<Long> = orderIdFlow

    /**
     * Must run after construction, or neither the bus handlers nor chat-join tracking work. The
     * coroutine first emits the started flag of this order's type-2 record, if there is one, and
     * then collects orderIdFlow. collect suspends for as long as that flow emits, so the scope's
     * cancellation is what ends it.
     */
    public fun init() {
        bus.register(this)

        scope.launch {
            val value = driverData.stateHolder.findByType(2, orderId)
            if (value != null) {
                getDischargingState().emit(value.started)
            }

            orderIdFlow.collect(ChatJoinCollector())
        }
    }

    /**
     * This two-step close also appears in onBusOrderRemoved and in openAddressValidation when no
     * tariff is found.
     */
    override fun returnToQuanetro() {
        val router = getQuanetroRouter()
        Navigation.popRoutersUntil(router.tag)
        Navigation.popRouter(router, true)
    }

    override fun onResumed() {
    }

    /**
     * A reconnect reports NETWORK_OK unless GPS is already failing, in which case GPS_ERROR is
     * kept. Any non-connecting event reports NETWORK_ERROR whatever the GPS state is.
     */
    @Subscribe
    fun onBusConnectionStateChanged(event: BusConnectionStateChanged) {
        if (event.isConnecting) {
            if (gpsState.value== GpsState.GPS_ERROR) {
                return
            } else {
                gpsState.value= GpsState.NETWORK_OK
            }
        } else {
            gpsState.value= GpsState.NETWORK_ERROR
        }
    }

    /**
     * Returns the discharging state to unknown.
     */
    @Subscribe
    fun onBusPritaRexDeactivated(event: BusPritaRexDeactivated) {
        dischargingState.tryEmit(null)
    }

    /**
     * Ignored while NETWORK_ERROR is shown, so the network error stays visible. Otherwise it marks
     * GPS as failing, and the event's contents are not read.
     */
    @Subscribe
    fun onBusLocationNewBad(bad: BusLocationNewBad?) {
        if (gpsState.value == GpsState.NETWORK_ERROR) {
            return
        } else {
            gpsState.value = GpsState.GPS_ERROR
        }
    }

    /**
     * Sets GPS_OK, which also overwrites NETWORK_OK and clears GPS_ERROR. The only exception is
     * while NETWORK_ERROR is shown.
     */
    @Subscribe
    fun onBusLocationNewGood(good: BusLocationNewGood?) {
        if (gpsState.value == GpsState.NETWORK_ERROR) {
            return
        } else {
            gpsState.value = GpsState.GPS_OK
        }
    }

    /**
     * Reacts only to this screen's order. First the screen is closed. Then the first stored order
     * with orderState 2, 3 or 4 is reopened through an OrdersRouter, if Navigation finds one. In
     * quanetro mode 0, states 2 and 3 select the order and state 4 opens the Quanetro screen; any
     * other mode opens the Hive variant for all three states. With no matching order or no
     * OrdersRouter, nothing more happens.
     */
    @Subscribe
    fun onBusOrderRemoved(event: BusOrderRemoved) {
        if (event.orderId == orderId) {
            val router = getQuanetroRouter()
            Navigation.popRoutersUntil(router.tag)
            Navigation.popRouter(router, true)

            val openOrder = driverData.stateHolder.orders.firstOrNull {
                it.orderState > 1 && it.orderState < 5
            } ?: return

            val quanetroMode = settingsDriver.getQuanetroMode()
            val ordersRouter = Navigation.findRouter("OrdersRouter")
            if (ordersRouter is OrdersRouter) {
                if (quanetroMode == 0) {
                    when (openOrder.orderState) {
                        2, 3 -> ordersRouter.selectOrder(openOrder.contId)
                        4 -> OrdersRouter.openQuanetro(openOrder.contId)
                    }
                } else {
                    OrdersRouter.openQuanetroHive(openOrder.contId)
                }
            }
        }
    }

    /**
     * Only orderState 8 of this screen's order does anything. It pushes the LantaZa screen with
     * true as the second push argument, where the other children here use false.
     */
    @Subscribe
    fun onBusOrderUpdated(event: BusOrderUpdated) {
        if (event.order.contId != orderId) return

        if (event.order.orderState == 8) {
            val quanetroRouter = getQuanetroRouter()
            val builder = (quanetroRouter.component as BuilderProvider)
                .lantaZaBuilder()
                .withOrderId(orderId)
            val lantaZaRouter = LantaZaRouter(builder.build())
            lantaZaRouter.interactor.setRouter(lantaZaRouter)
            lantaZaRouter.interactor.init()
            Navigation.push(lantaZaRouter, true)
        }
    }

    /**
     * Mirrors the flag carried by the event. tryEmit on a MutableStateFlow always succeeds.
     */
    @Subscribe
    fun onBusOrdersDischarging(event: BusOrdersDischarging) {
        dischargingState.tryEmit(event.isDischarging)
    }

    /**
     * Opens the chat with the event's connection path, and through openChat this also clears
     * chatOpening.
     */
    @Subscribe
    fun onChatGetUrl(event: BusGetChat) {
        openChat(event.connectionPath)
    }

    /**
     * Exposes the mutable flow, so callers can write to it. getDischargingFlow hands out the
     * read-only view instead.
     */
    fun getDischargingState(): MutableStateFlow<Boolean?> = dischargingState

    fun getChatJoinedState(): MutableStateFlow<Boolean> = chatJoinedState

    /**
     * If there is no stored order, or the order has no tariff, this closes the screen instead of
     * validating. The success listener is the router's interactor, cast to the listener interface
     * that this class implements.
     */
    override fun openAddressValidation(orderId: Long, manual: Boolean) {
        val order = driverData.stateHolder.findOrder(orderId)
        if (order?.tariff == null) {
            val router = getQuanetroRouter()
            Navigation.popRoutersUntil(router.tag)
            Navigation.popRouter(router, true)
            return
        }

        val quanetroRouter = getQuanetroRouter()
        val builder = (quanetroRouter.component as HasValidateAddressBuilder)
            .validateBuilder()
            .withOrderId(orderId)
            .withManual(manual)
            .withListener(quanetroRouter.interactor as ValidateAddressInteractor.AddressValidateSuccessListener)
        val validateAddressRouter = ValidateAddressRouter(builder.build())
        validateAddressRouter.interactor.setRouter(validateAddressRouter)
        Navigation.push(validateAddressRouter, false)
    }

    /**
     * Only one open attempt runs at a time. If the joined chat name is known, the chat opens at
     * once. If driverData throws JoinedChatNotFoundException, a WSOrderChat request is sent and
     * the method returns with the guard still set, so further calls are ignored until openChat
     * runs.
     */
    override fun openChatIfNeeded() {
        if (chatOpening) return
        chatOpening = true

        val url = try {
            driverData.getJoinedChatName(orderId)
        } catch (e: JoinedChatNotFoundException) {
            WSOrderChat.request(orderId)
            return
        }

        openChat(url)
    }

    override fun getChatJoinedFlow(): Flow<Boolean> = chatJoinedState

    /**
     * Shows at most one idle dialog, using the same tag that dismissIdleDialog removes. The
     * message is the resource text and the formatted freeTime joined by one space.
     */
    override fun showIdleNotAvailable(freeTime: Long) {
        val router = getQuanetroRouter()
        val tagName = "TAG_DIALOG_IDLE_NOT_AVAILABLE"

        if (Navigation.hasRouter(tagName)) return

        val title = Navigation.appContext.getString(R.string.unavailable)
        val messageTemplate =
            Navigation.appContext.getString(R.string.tt_info_error_idle)

        val message = "%s %s".format(messageTemplate, formatDuration(freeTime))
        val data = DefaultDialogModel(
            title = title,
            message = message,
            positiveButtonText = Navigation.appContext.getString(R.string.ok)
        )

        val dialogRouter =
            RouteShapes.createDialogRouter(
                DialogModelBinder.bind(
                    router.component as DefaultDialogBuilderParent,
                    "builder",
                    data
                ),
                tagName
            )
        (dialogRouter.interactor as DefaultDialogPresenter).setRouter(dialogRouter)
        Navigation.push(dialogRouter, false)
    }

    /**
     * Uses the orderId argument, not the field, and initialises the child before the push.
     */
    override fun openOrderWork(orderId: Long) {
        val quanetroRouter = getQuanetroRouter()
        val builder = (quanetroRouter.component as HasOrderWorkBuilder)
            .orderWorkBuilder()
            .orderId(orderId)
        val orderWorkRouter = OrderWorkRouter(builder.build())
        orderWorkRouter.interactor.setRouter(orderWorkRouter)
        orderWorkRouter.interactor.init()
        Navigation.push(orderWorkRouter, false)
    }

    /**
     * Removes only the dialog that showIdleNotAvailable created, found by its shared tag.
     */
    override fun dismissIdleDialog() {
        getQuanetroRouter()
        Navigation.removeRouterByTag("TAG_DIALOG_IDLE_NOT_AVAILABLE")
    }

    /**
     * Asks the server to flip the order's started state: a started order sends false, and a
     * not-started one sends true. The request is keyed by the order's contId.
     */
    override fun requestDischarging() {
        val order = driverData.stateHolder.findOrder(orderId)
        WSOrdersDischarging.request(order.contId, !order.started)
    }
}
