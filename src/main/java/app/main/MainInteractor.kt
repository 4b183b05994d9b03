/*
 * Runs the main screen's logic: it listens for bus events, the session clock and location events,
 * and turns them into dialogs, screens and service starts through the shared Navigation stack.
 * Each dialog here is built the same way: DialogComponents.build with this router's component,
 * then DialogRouters.create with a tag, then setRouter on its interactor, then Navigation.push.
 * Order screens are built the same way, except that their interactor's init is called before the
 * push. DriverState and DriverPreferences hold the state that the methods share: theme mode,
 * sunrise and sunset, appState, work mode and the orders. The @Subscribe handlers receive events
 * only between init, which registers on the bus, and onDetach, which unregisters.
 */
package app.main

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.PowerManager
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.drawerlayout.widget.DrawerLayout
import astro.LocationPoint
import com.freshchat.consumer.sdk.Freshchat
import com.google.android.gms.analytics.HitBuilders
import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.Gson
import com.hivetaxi.driver.mayshahrisabz.R
import com.squareup.otto.Subscribe
import app.common.AppConfig
import dialogmodel.DefaultDialogModel
import dialogs.DialogComponents
import dialogs.DialogRouters
import app.domain.store.DriverPreferences
import app.domain.store.DriverState
import app.domain.store.SessionPreferences
import java.lang.ref.WeakReference
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.di.LocationMonitor
import locationstate.LocationEvent
import timber.log.Timber
import news.CarFleetNewsItem
import org.joda.time.LocalDateTime
import app.args.ArgsHolder
import app.rib.api.BaseInteractor
import app.ui.util.TimeUtils
import ru.aldera.hivetaxidriverapp.App
import ru.aldera.hivetaxidriverapp.common.baserib.Navigation
import ru.aldera.hivetaxidriverapp.data.network.rest.stoplist.StopListApi
import ru.aldera.hivetaxidriverapp.data.network.socket.requests.WSAppRegisterFcm
import ru.aldera.hivetaxidriverapp.data.network.socket.requests.WSCarFleetNews
import ru.aldera.hivetaxidriverapp.data.network.socket.requests.WSSendLocation
import ru.aldera.hivetaxidriverapp.data.network.socket.requests.WSShiftBegin
import ru.aldera.hivetaxidriverapp.domain.bus.BusConnectionStateChanged
import ru.aldera.hivetaxidriverapp.domain.bus.BusPritaRexDeactivated
import ru.aldera.hivetaxidriverapp.domain.bus.BusPritaRexGetActive
import ru.aldera.hivetaxidriverapp.domain.bus.BusInspectionInProgress
import ru.aldera.hivetaxidriverapp.domain.bus.BusInspectionRequired
import ru.aldera.hivetaxidriverapp.domain.bus.BusInspectionStatusUpdated
import ru.aldera.hivetaxidriverapp.domain.bus.BusLeaveSubmissionAddress
import ru.aldera.hivetaxidriverapp.domain.bus.BusOnLogOut
import ru.aldera.hivetaxidriverapp.domain.bus.BusOrderWasChanged
import ru.aldera.hivetaxidriverapp.domain.bus.BusPassengerIsComing
import ru.aldera.hivetaxidriverapp.domain.bus.BusPaymentTypeChanged
import ru.aldera.hivetaxidriverapp.domain.bus.BusServerError
import ru.aldera.hivetaxidriverapp.domain.bus.BusShiftBeginError
import ru.aldera.hivetaxidriverapp.domain.bus.BusTakeOrderError
import ru.aldera.hivetaxidriverapp.domain.bus.BusWishShowOrder
import ru.aldera.hivetaxidriverapp.domain.bus.BusWishShowOrderList
import ru.aldera.hivetaxidriverapp.domain.bus.HiveBus
import ru.aldera.hivetaxidriverapp.ribs.camera.CameraPhotoRouter
import ru.aldera.hivetaxidriverapp.ribs.chat.ChatRouter
import ru.aldera.hivetaxidriverapp.ribs.pritarex.PritaRexRouter
import ru.aldera.hivetaxidriverapp.ribs.driverservice.DriverService
import ru.aldera.hivetaxidriverapp.ribs.home.HomeRouter
import ru.aldera.hivetaxidriverapp.ribs.main.MainActivity
import ru.aldera.hivetaxidriverapp.ribs.main.MainRouter
import ru.aldera.hivetaxidriverapp.ribs.lantaza.LantaZaRouter
import ru.aldera.hivetaxidriverapp.ribs.orderwork.OrderWorkRouter
import ru.aldera.hivetaxidriverapp.ribs.readnews.ReadNewsRouter
import ru.aldera.hivetaxidriverapp.ribs.start.ActivityStart
import ru.aldera.hivetaxidriverapp.ribs.quanetro.QuanetroRouter
import ru.aldera.hivetaxidriverapp.ribs.taximeterhive.QuanetroHiveRouter
import ru.aldera.hivetaxidriverapp.utils.UpdateManager
import sound2.SoundPlayer

public class MainInteractor(
    private val busApp: HiveBus,
    private val soundPlayer: SoundPlayer,
    private val analytics: AppConfig,
    private val locationMonitor: LocationMonitor,
    private val driverState: DriverState,
    private val settingsStore: SessionPreferences,
    private val settingsDriver: DriverPreferences,
    private val stopListApi: StopListApi,
) : BaseInteractor() {
    /**
     * Each read casts attachedRouter to MainRouter, so this property is only usable while a
     * MainRouter is attached.
     */
    override val router: MainRouter get() = attachedRouter as MainRouter
    /**
     * Counts emissions of the session time flow since init. Only multiples of 15 (15, 30, 45, …)
     * trigger the theme check.
     */
    internal var tick = 0L

    /**
     * Must run once after the router is attached. The bus handlers and both flows below use router
     * and scope.
     */
    fun init() {
        busApp.register(this)

        // every 15th tick the day/night theme is checked and the activity is recreated on change
        TimeUtils.sessionTimeFlow.onEach {
            // The tick is incremented before the modulo test, so the first check happens on the
            // 15th emission and not on the first.
            tick++
            if (tick % 15 == 0L && updateDayNightMode(false))
                // Switches to the main dispatcher before running the RecreateActivityCoroutine
                // block, which is given this interactor.
                withContext(Dispatchers.Main, RecreateActivityCoroutine(this@MainInteractor))
        }.launchIn(scope)

        // flowOn sits after onEach, so the when-block, with all its router and Navigation calls,
        // runs on the main dispatcher.
        locationMonitor.getEvents().onEach { state ->
            when (state) {
                LocationEvent.ProviderDisabled ->
                    router.showLocationDisabledDialog()
                // Once the provider is back, this removes any router tagged
                // DialogLocationDisabled.
                LocationEvent.ProviderEnabled ->
                    Navigation.removeRouterByTag("DialogLocationDisabled")
                LocationEvent.PermissionDeniedEvent ->
                    router.showLocationPermissionDialog()
                // For a mocked location, DriverService is first restarted with the window disabled
                // and the parent set to "home", as in onBusOnLogOut. Then an error dialog is shown
                // whose confirm button goes through DevSettingsListener.
                LocationEvent.MockLocationEvent -> {
                    val context = Navigation.appContext
                    val intent = Intent(context, DriverService::class.java)
                    intent.putExtra("enabledWindowTaximetr", false)
                    intent.putExtra("appIdParent", "home")
                    context.startService(intent)
                    val model = DefaultDialogModel(
                        title = context.getString(R.string.title_value_error),
                        message = context.getString(R.string.error_fake_gps),
                        positiveButtonText = context.getString(R.string.ffg_go_menu_develop),
                        confirmCallback = DevSettingsListener(context, router))
                    val dialogRouter = DialogRouters.create(
                        DialogComponents.build(router.component, "builder", model), "DialogFakeGps")
                    // The dialog's interactor needs its router before it is pushed, as with every
                    // dialog in this class.
                    dialogRouter.interactor.setRouter(dialogRouter)
                    Navigation.push(dialogRouter, false)
                }
                else -> {}
            }
        }.flowOn(Dispatchers.Main).launchIn(scope)
    }

    /**
     * Unregisters before calling super, so no bus handler reaches this interactor while it is
     * detached.
     */
    override fun onDetach() {
        busApp.unregister(this)
        super.onDetach()
    }

    /**
     * Returns true when the stored screen theme disagrees with daylight, and only when the mode
     * setting is 0. If isChangeTheme is true, it also stores the corrected mode: day with theme 2
     * saves 1, and night with theme 1 saves 2. With isChangeTheme false nothing is written, which
     * is how the periodic check in init probes for a change.
     */
    internal fun updateDayNightMode(isChangeTheme: Boolean): Boolean {
        val settingsMode = settingsDriver.getMode()
        if (settingsMode == 0) {
            val theme = settingsDriver.getDriversScreenTheme()

            val locationPoint = locationMonitor.getLocationPoint()
            // Sunrise and sunset are computed from the current location only while either value is
            // missing in DriverState. After that the cached pair is reused. A null location point
            // passes null coordinates to LocationPoint.
            if (driverState.sunset == null || driverState.sunrise == null) {
                val currentLocation = LocationPoint(
                    locationPoint?.latitude,
                    locationPoint?.longitude)
                driverState.sunrise = currentLocation.sunrise
                driverState.sunset = currentLocation.sunset
            }

            val sunrise = driverState.sunrise
            val sunset = driverState.sunset

            val c = Calendar.getInstance()
            // Encodes the wall-clock time as hours times 100 plus minutes. For example, 21:07
            // becomes 2107, so sunrise and sunset are compared on that same scale.
            val time = c.get(Calendar.HOUR_OF_DAY) * 100 + c.get(Calendar.MINUTE)

            // Both bounds are strict. Example: with sunrise 612 and sunset 1948, 13:05 (1305) is
            // day, while exactly 06:12 or 19:48 counts as night.
            val isDay = time > sunrise!! && time < sunset!!
            // Only themes 1 and 2 can report a mismatch. Any other theme value, or a theme that
            // already matches, falls through to false.
            if (isDay && theme == 2) {
                if (isChangeTheme) settingsDriver.setDriversScreenMode(1)
                return true
            } else if (!isDay && theme == 1) {
                if (isChangeTheme) settingsDriver.setDriversScreenMode(2)
                return true
            }
        }
        return false
    }

    /**
     * Destroys every router, but only when an activity exists, it is not being recreated for a
     * configuration change, and neither a TagOffer nor a TagPreorder router is on the stack.
     */
    fun closeActivityIfAllowed() {
        val currentActivity = Navigation.activity
        if (currentActivity != null
            && !currentActivity.isChangingConfigurations
            && !Navigation.hasRouter("TagOffer")
            && !Navigation.hasRouter("TagPreorder")) {
            Navigation.destroyAll()
        }
    }

    fun getSettingsCode() = settingsDriver.getThemeResId()

    /**
     * A failed or declined update closes the app only when driverState.enabled is true. That same
     * flag selects the IMMEDIATE update mode in checkAppUpdateAndOverlay.
     */
    fun onUpdateResult(result: Int) {
        if (result != Activity.RESULT_OK && driverState.enabled) router.exitApp()
    }

    /**
     * Any result other than RESULT_OK from the settings screen brings the location-disabled dialog
     * back.
     */
    fun onSettingsResult(result: Int) {
        if (result != Activity.RESULT_OK) router.showLocationDisabledDialog()
    }

    /**
     * Sends a push payload down one of three paths, checked in order: a "kind" key, a chat URL
     * with the ACTION_SHOW_CHAT tag, or an orderId with the ACTION_SHOW_INFO_ORDER tag. Null args,
     * a null kind, or an unmatched kind end the call without any effect.
     */
    fun onPushReceived(argsHolder: ArgsHolder) {
        val extras = argsHolder.args ?: return

        if (extras.containsKey("kind")) {
            val kind = extras.getString("kind") ?: return

            when (kind) {
                "1", "direct-notification" -> {
                    // Wraps the pushed text in one news item stamped with the current time. The
                    // text defaults to empty when absent, and the item opens in the read-news
                    // screen.
                    val news = CarFleetNewsItem(
                        addDate = System.currentTimeMillis(),
                        kind = 1,
                        dateNat = LocalDateTime.now().toString(),
                        text = extras.getString("text", ""))
                    val list = listOf(news)
                    val componentBuilder = router.component
                    val component = componentBuilder.readNewsBuilder().setReadItems(list).build()
                    val readNewsRouter = ReadNewsRouter(component)
                    readNewsRouter.interactor.setRouter(readNewsRouter)
                    Navigation.push(readNewsRouter, true)
                }

                "2", "new-article" -> {
                    // An article push does not carry the article itself. Instead it asks for fleet
                    // news over the socket with an argument of 10.
                    WSCarFleetNews.request(10)
                }

                "inspection-update-vehicle-status" -> {
                    // If either vehicleId or inspectionStatus is missing, the push is dropped.
                    val vehicleId = extras.getString("vehicleId")?.toLong() ?: return
                    val status = extras.getString("inspectionStatus") ?: return
                    // Calls the bus handler directly, so push and bus updates share the same
                    // status-to-dialog mapping.
                    onBusInspectionStatusUpdated(BusInspectionStatusUpdated(vehicleId, status))
                }
            }
        } else if (extras.containsKey("chatConnectionUrl")
            && "ACTION_SHOW_CHAT" == argsHolder.tag) {
            // show chat
            val orderId = extras.getLong("orderId", -1)
            // orderId defaults to -1, so the check below accepts any id of 0 or more, and only
            // when a connection URL is also present.
            val connectionUrl = extras.getString("chatConnectionUrl", null)
            if (orderId > -1 && connectionUrl != null) {
                val builder = router.component
                val component = builder.chatBuilder().orderId(orderId).connectionUrl(connectionUrl).build()
                val chatRouter = ChatRouter(component)
                val interactor = chatRouter.interactor
                interactor.setRouter(chatRouter)
                interactor.init()
                Navigation.push(chatRouter, true)
            }

        } else if (extras.containsKey("orderId")
            && "ACTION_SHOW_INFO_ORDER" == argsHolder.tag) {
            // view order info
            val orderId = extras.getLong("orderId", -1)
            router.showOrderInfo(orderId)
        }
    }

    /**
     * Besides returning the locale built from the stored language code, each call also replaces
     * the process-wide default Locale.
     */
    fun getLocale(): Locale {
        val loc = settingsDriver.currentLanguageAcronym
        val locale = Locale(loc)
        Locale.setDefault(locale)
        return locale
    }

    /**
     * Passes the camera permission result to an open CameraPhotoRouter. The rationale flag is null
     * below API 23, where shouldShowRequestPermissionRationale is not available.
     */
    fun updateCameraRationale(isPermission: Boolean) {
        val cameraRouter = Navigation.findRouter("CameraPhotoRouter")

        if (cameraRouter is CameraPhotoRouter) {
            val activity = Navigation.activity
            if (activity != null) {
                val rationale = if (Build.VERSION.SDK_INT >= 23)
                    activity.shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)
                else null
                cameraRouter.interactor.onCameraPermission(rationale, isPermission)
            }
        }
    }

    /**
     * Does nothing until permissions are granted. While Quanetro runs in the state holder,
     * DriverService is started directly with its window enabled and the pending parent id,
     * defaulting to "home". Otherwise the router starts the service. The pending parent id is
     * cleared on both paths, so it is used at most once.
     */
    fun startServiceIfNeeded() {
        if (!App.IS_PERMISSIONS_GRANTED) return

        if (driverState.stateHolder.isQuanetroRunning()) {
            val appIdParent = settingsDriver.pendingAppIdParent ?: "home"

            val context = Navigation.appContext
            val intent = Intent(context, DriverService::class.java)
            intent.putExtra("enabledWindowTaximetr", true)
            intent.putExtra("appIdParent", appIdParent)
            context.startService(intent)
        } else {
            router.startDriverService()
        }

        settingsDriver.pendingAppIdParent = null
    }

    /**
     * First shows the order list, then opens a screen chosen by the order's state. The order must
     * be known to the state holder.
     */
    fun openOrder(orderId: Long) {
        val isHiveMode = settingsDriver.getWorkMode() == 1
        var startedOrderFound = false

        // An unknown id is only logged. The method returns before the list or any screen is shown.
        val order = driverState.stateHolder.getOrderById(orderId) ?: run {
            Timber.w("Order is null, orderId = $orderId")
            return
        }

        // The list is focused only when none of the three order work screens is on the navigation
        // stack.
        val focused =
            !Navigation.hasRouter("OrderWorkRouter")
                    && !Navigation.hasRouter("QuanetroRouter")
                    && !Navigation.hasRouter("QuanetroHiveRouter")

        // The list opens in state 3 when getOrdersCount(2) is above zero, and in state 1
        // otherwise.
        val currentState = if (driverState.stateHolder.getOrdersCount(2) > 0) 3 else 1

        router.showOrders(currentState, focused)

        // States 1 and 7 show order info. State 4 opens QuanetroHive in work mode 1 and Quanetro
        // otherwise. State 8 opens LantaZa. Every other state goes through the started-order
        // search below.
        when (order.orderState) {
            1, 7 ->
                router.showOrderInfo(orderId)

            4 ->
                if (isHiveMode) {
                    val componentBuilder = router.mainComponent
                    val component = componentBuilder.quanetroHiveBuilder().orderId(orderId).build()
                    val quanetroHiveRouter = QuanetroHiveRouter(component)
                    val interactor = quanetroHiveRouter.interactor
                    interactor.setRouter(quanetroHiveRouter)
                    interactor.init()
                    Navigation.push(quanetroHiveRouter, true)
                } else {
                    val componentBuilder = router.mainComponent
                    val component = componentBuilder.quanetroBuilder().orderId(orderId).build()
                    val quanetroRouter = QuanetroRouter(component)
                    val interactor = quanetroRouter.interactor
                    interactor.setRouter(quanetroRouter)
                    interactor.init()
                    Navigation.push(quanetroRouter, true)
                }

            8 -> {
                val componentBuilder = router.mainComponent
                val component = componentBuilder.lantaZaBuilder().withOrderId(orderId).build()
                val paymentWaitingRouter = LantaZaRouter(component)
                val interactor = paymentWaitingRouter.interactor
                interactor.setRouter(paymentWaitingRouter)
                interactor.init()
                // This is the only order screen pushed with false as the second argument.
                Navigation.push(paymentWaitingRouter, false)
            }

            else -> {
                // look for an order that is already in progress
                for (startedOrder in driverState.stateHolder.getOrders()) {
                    // Work mode is read again for each order instead of reusing isHiveMode.
                    val isHive = settingsDriver.getWorkMode() == 1
                    // Orders in any state other than 4 are skipped. Finding one in state 4 sets
                    // the flag used after the loop.
                    if (startedOrder.orderState != 4) continue else startedOrderFound = true

                    if (isHive) {
                        val componentBuilder = router.mainComponent
                        val component = componentBuilder.quanetroHiveBuilder().orderId(startedOrder.contId).build()
                        val quanetroHiveRouter = QuanetroHiveRouter(component)
                        val interactor = quanetroHiveRouter.interactor
                        interactor.setRouter(quanetroHiveRouter)
                        interactor.init()
                        Navigation.push(quanetroHiveRouter, true)
                    } else {
                        val componentBuilder = router.mainComponent
                        val component = componentBuilder.quanetroBuilder().orderId(startedOrder.contId).build()
                        val quanetroRouter = QuanetroRouter(component)
                        val interactor = quanetroRouter.interactor
                        interactor.setRouter(quanetroRouter)
                        interactor.init()
                        Navigation.push(quanetroRouter, true)
                    }
                    break
                }

                // The requested order is skipped only if it is in state 2 and a started order was
                // just opened. Example: request a state-2 order while another is in state 4, and
                // only the started one opens. Request a state-3 order in the same situation, and
                // both are pushed, the started one first.
                val isActiveOrderFound = startedOrderFound && order.orderState == 2

                if (!isActiveOrderFound) {
                    // In work mode 1 the fallback also uses QuanetroHive. In any other mode the
                    // requested order opens in OrderWork.
                    if (isHiveMode) {
                        val componentBuilder = router.mainComponent
                        val component = componentBuilder.quanetroHiveBuilder().orderId(orderId).build()
                        val quanetroHiveRouter = QuanetroHiveRouter(component)
                        val interactor = quanetroHiveRouter.interactor
                        interactor.setRouter(quanetroHiveRouter)
                        interactor.init()
                        Navigation.push(quanetroHiveRouter, true)
                    } else {
                        val componentBuilder = router.mainComponent
                        val component = componentBuilder.orderWorkBuilder().orderId(orderId).build()
                        val orderWorkRouter = OrderWorkRouter(component)
                        val interactor = orderWorkRouter.interactor
                        interactor.setRouter(orderWorkRouter)
                        interactor.init()
                        Navigation.push(orderWorkRouter, true)
                    }
                }
            }
        }
    }

    /**
     * Works only while an activity exists. The OrderFinishRouter tag is removed only when the
     * activity is not being recreated and a shift is active. Every router is then detached in all
     * cases.
     */
    fun openOrderFinishIfNeeded() {
        val currentActivity = Navigation.activity
        if (currentActivity != null) {
            if (!currentActivity.isChangingConfigurations && router.interactor.hasActiveShift()) {
                Navigation.removeRouterByTag("OrderFinishRouter")
            }
            Navigation.detachAll()
        }
    }

    fun sendWorkingLocation() {
        // Passes true so that a day/night mismatch is saved to the settings before the location
        // goes out.
        updateDayNightMode(true)
        // The location is sent only when there is both a current car and a last known location.
        // Otherwise nothing is sent.
        driverState.getCurrentCar()?.let { locationMonitor.getLastLocation()?.let { WSSendLocation.request(it.latitude, it.longitude) } }
    }

    fun sendBackgroundLocation() {
        val state = driverState
        // appState is set to 0 here, 1 in onPostStartActivity and 2 in setForegroundState. Unlike
        // sendWorkingLocation, no theme check happens on this path.
        state.appState = 0
        state.getCurrentCar()?.let { locationMonitor.getLastLocation()?.let { WSSendLocation.request(it.latitude, it.longitude) } }
    }

    /**
     * Shown only on MainActivity. Confirming opens the app settings through AppSettingsOpener, and
     * cancelling exits through ExitAppListener.
     */
    fun showPermissionsDialog() {
        val activity = Navigation.activity
        if (activity is MainActivity) {
            val message = activity.getString(R.string.message_require_permission)
            val textPositive = activity.getString(R.string.name_item_menu_setting)
            val textNegative = activity.getString(R.string.fragment_servers_button_exit)
            val model = DefaultDialogModel(
                message = message,
                positiveButtonText = textPositive,
                negativeButtonText = textNegative,
                confirmCallback = AppSettingsOpener(activity),
                cancelCallback = ExitAppListener(activity))
            val dialogRouter = DialogRouters.create(
                DialogComponents.build(router.component, "builder", model), "DialogNeedPermissions")
            dialogRouter.interactor.setRouter(dialogRouter)
            Navigation.push(dialogRouter, true)
        }
    }

    /**
     * Uses the launcher held by MainActivity. With any other activity, or none, the request is
     * skipped.
     */
    public fun requestLocationPermission() {
        val activity = Navigation.activity
        if (activity is MainActivity) {
            activity.locationPermissionLauncher.launch(Manifest.permission.ACCESS_FINE_LOCATION)
        }
    }

    fun openMainScreen() {
        router.requestNotificationPermission()
    }

    /**
     * Prefers the current activity as the context and falls back to the application context. The
     * service is started as a foreground service.
     */
    fun startDriverService() {
        val context: Context = Navigation.activity ?: Navigation.appContext
        ContextCompat.startForegroundService(context, Intent(context, DriverService::class.java))
    }

    /**
     * Registers the push token, starts the driver service, logs a screen view, then checks
     * permissions and tracking.
     */
    fun initPushAndAnalytics() {
        val token = settingsStore.getThisToken()
        // A cached token is sent over the socket and given to Freshchat at once. A token fetched
        // from Firebase is only cached and sent over the socket.
        if (token != null) {
            WSAppRegisterFcm.request(token)
            Freshchat.getInstance(Navigation.appContext).setPushRegistrationToken(token)
        } else {
            val firebase = FirebaseMessaging.getInstance()
            firebase.token.addOnCompleteListener { task ->
                try {
                    // task.result rethrows the task's failure. The catch logs it so the listener
                    // does not crash.
                    val result = task.result
                    if (result == null) {
                        // A null token from Firebase deletes the Firebase token instead of caching
                        // anything.
                        firebase.deleteToken()
                    } else {
                        settingsStore.setThisToken(result)
                        WSAppRegisterFcm.request(result)
                    }
                } catch (e: Exception) {
                    Timber.e(e)
                }
            }
        }

        // Runs right away, without waiting for the asynchronous token listener above.
        router.startDriverService()

        // Analytics
        App.instance.tracker2.setScreenName("MainActivity")
        App.instance.tracker2.send(HitBuilders.ScreenViewBuilder().build())

        // Without permissions, the current activity is finished and the start screen is launched.
        // Only when permissions are granted is location tracking checked.
        if (!App.IS_PERMISSIONS_GRANTED) {
            Navigation.activity?.finish()
            ActivityStart.ActivityStartLauncher.launch(Navigation.appContext)
        } else if (!locationMonitor.isTracking()) {
            router.showLocationDisabledDialog()
        }
    }

    /**
     * Sets appState to 1 and builds the HomeRouter only if none is registered, so repeated calls
     * keep one home screen.
     */
    fun onPostStartActivity() {
        driverState.appState = 1

        if (!Navigation.hasRouter("HomeRouter")) {
            val componentBuilder = router.component
            val component = componentBuilder.homeBuilder().build()
            val homeRouter = HomeRouter(component)
            val interactor = homeRouter.interactor
            interactor.setRouter(homeRouter)
            interactor.init()
            Navigation.setHomeRouter(homeRouter)
        }

        // Waits 300 ms on the main dispatcher before looking up screens_container. If the activity
        // is gone by then, no container is set.
        scope.launch(Dispatchers.Main) {
            delay(300)
            val activity = Navigation.activity
            if (activity != null) {
                val view = activity.findViewById<ViewGroup>(R.id.screens_container)!!
                Navigation.setContainer(view)
            }
        }
    }

    fun setForegroundState() {
        driverState.appState = 2
    }

    /**
     * Hides the location-monitor drawer and locks it closed, offers the store dialog when updates
     * are forced, and prepares the shared UpdateManager. When askUpdate is true, it then walks
     * through the overlay, battery and GPS steps.
     */
    fun checkAppUpdateAndOverlay(askUpdate: Boolean) {
        Navigation.activity?.run {
            val locationMonitorDrawer = findViewById<FrameLayout>(R.id.fl_drawer_location_monitor)!!
            val drawerLayout = findViewById<DrawerLayout>(R.id.dl_main)!!

            locationMonitorDrawer.visibility = View.GONE
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, locationMonitorDrawer)
        }

        // driverState.enabled gives mode 1, which is logged as IMMEDIATE and also shows the
        // force-update dialog. Otherwise mode 0 is logged as FLEXIBLE and no dialog is shown.
        val updateMode = if (driverState.enabled) 1 else 0

        Navigation.activity?.run {
            // The tag check keeps repeated calls from stacking more than one force-update dialog.
            if (updateMode != 0 && !Navigation.hasRouter("DialogForceUpdate")) {
                val message = getString(R.string.dialog_force_update_app_message)
                val textPositive = getString(R.string.ok)
                val callbackPositive = MarketOpener(this)
                val textNegative = getString(R.string.dialog_force_update_app_negative_button)
                // Confirming opens the store through MarketOpener, and cancelling goes through
                // RouterBackListener.
                val callbackNegative = RouterBackListener(router)
                val model = DefaultDialogModel(
                    message = message,
                    positiveButtonText = textPositive,
                    negativeButtonText = textNegative,
                    confirmCallback = callbackPositive,
                    cancelCallback = callbackNegative)
                val dialogRouter = DialogRouters.create(
                    DialogComponents.build(router.component, "builder", model), "DialogForceUpdate")
                dialogRouter.interactor.setRouter(dialogRouter)
                Navigation.push(dialogRouter, false)
            }

            var mManager: UpdateManager? = UpdateManager.getInstance()

            // The shared instance is rebuilt when there is none or its state is 1. The old one is
            // destroyed first, and the new one gets the update mode before being stored as the
            // instance.
            if (mManager == null || UpdateManager.getState(mManager) == 1) {
                if (mManager != null) UpdateManager.destroy(mManager)

                mManager = UpdateManager(this)
                UpdateManager.setUpdateMode(mManager, updateMode)

                val updateType = if (updateMode == 0) "FLEXIBLE" else "IMMEDIATE"
                Timber.tag("InAppUpdateManager")
                Timber.d("Set update mode to : %s", updateType)
                Timber.tag("InAppUpdateManager")
                Timber.d("Instance created")
                UpdateManager.setInstance(mManager)
            }

            // Drops the reference to any earlier activity and binds this one, so a reused manager
            // acts on the current activity.
            UpdateManager.getActivityReference(mManager)?.clear()
            UpdateManager.setActivityReference(mManager, WeakReference<Activity>(this))

            // Removing before adding leaves exactly one registration of the manager on this
            // lifecycle, however often the method runs.
            lifecycle.removeObserver(mManager)
            lifecycle.addObserver(mManager)

            Timber.tag("InAppUpdateManager")
            Timber.d("Instance ready")
            mManager.setOnDownloadedListener(DownloadedDialogListener(router))
            // The accepted-update listener is told whether updates are forced (mode 1).
            mManager.setOnUpdateAcceptedListener(UpdateAcceptedListener(updateMode != 0, router))
            mManager.checkForUpdate()
        }

        if (askUpdate) {
            // Разрешение на показ поверх других окон
            if (Build.VERSION.SDK_INT >= 23) Navigation.activity?.run {
                // Only MainActivity has settingsLauncher, so the overlay request is skipped for
                // other activities and when the permission is already held.
                if (this is MainActivity) if (!Settings.canDrawOverlays(applicationContext)) {
                    val intent = Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:$packageName"))
                    settingsLauncher.launch(intent)
                }
            }

            // Исключение из оптимизации батареи
            Navigation.activity?.run {
                if (Build.VERSION.SDK_INT >= 23) {
                    val packageName = packageName
                    val mPowerManager = getSystemService(Context.POWER_SERVICE)
                    if (mPowerManager is PowerManager && !mPowerManager.isIgnoringBatteryOptimizations(packageName)) {
                        // startActivity can throw when no activity handles the
                        // battery-optimization intent. The exception is caught and printed, so the
                        // GPS step below still runs.
                        try {
                            val intent = Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS,
                                Uri.parse("package:$packageName"))
                            startActivity(intent)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }

            // With GPS on, the foreground service starts and notification permission is requested.
            // With GPS off, only the location permission dialog is shown.
            if (locationMonitor.isGpsEnabled()) {
                val context: Context = Navigation.activity ?: Navigation.appContext
                ContextCompat.startForegroundService(context, Intent(context, DriverService::class.java))
                router.requestNotificationPermission()
            } else router.showLocationPermissionDialog()
        }
    }

    /**
     * A shift counts as active whenever the state holder reports busy. openOrderFinishIfNeeded
     * relies on this through router.interactor.
     */
    fun hasActiveShift(): Boolean = driverState.stateHolder.isBusy()

    // Bus events handlers:

    @Subscribe
    fun onBusConnectionStateChanged(event: BusConnectionStateChanged) {
    }

    /**
     * The plan screen opens only when the event carries no activation info, the driver is ready,
     * and the driver is not busy.
     */
    @Subscribe
    fun onBusDriverPlanGetActive(event: BusPritaRexGetActive) {
        if (event.ws_activationInfo == null
            && driverState.isReady()
            && !driverState.stateHolder.isBusy()
        ) router.showPritaRex()
    }

    /**
     * Ignored when the driver is not ready or is busy. Otherwise a sound plays and the plan screen
     * opens unless a router tagged with PritaRexRouter's simple name is already present.
     */
    @Subscribe
    fun onBusPritaRexDeactivated(event: BusPritaRexDeactivated) {
        if (!driverState.isReady() || driverState.stateHolder.isBusy()) return

        soundPlayer.play("close_tariff_sound", false)

        // open driver plans unless they are already shown
        val routerTag = PritaRexRouter::class.simpleName!!
        if (!Navigation.hasRouter(routerTag)) router.showPritaRex()
    }

    /**
     * Shows the event's message with only an OK button. There is no duplicate check, so repeated
     * events stack dialogs.
     */
    @Subscribe
    fun onBusInspectionInProgress(event: BusInspectionInProgress) {
        val message = event.message
        val textPositive = Navigation.appContext.getString(R.string.ok)
        val model = DefaultDialogModel(message = message, positiveButtonText = textPositive)
        val dialogRouter = DialogRouters.create(
            DialogComponents.build(router.component, "builder", model), "dialog_in_progress_inspection")
        dialogRouter.interactor.setRouter(dialogRouter)
        Navigation.push(dialogRouter, true)
    }

    @Subscribe
    fun onBusInspectionRequired(event: BusInspectionRequired) {
        // Type 0 is the same value that the status handler uses for "appointed".
        router.showInspectionDialog(0, event.carId, event.message)
    }

    @Subscribe
    fun onBusInspectionStatusUpdated(event: BusInspectionStatusUpdated) {
        // Maps the status to a dialog type: appointed 0, cancel 1, reject 2, reviewed 3. For
        // example, "reject" shows type 2, and an unknown status returns without any dialog.
        val type = when (event.status) {
            "appointed" -> 0
            "cancel" -> 1
            "reject" -> 2
            "reviewed" -> 3
            else -> return
        }
        val hasActiveOrder = driverState.stateHolder.isBusy()
        // While an order is active, the dialog is shown in info-only mode.
        router.showInspectionDialog(type.toByte(), event.carId, onlyInfo = hasActiveOrder)
    }

    /**
     * Confirming sends the underway request for this order through OrderUnderwayRequester. There
     * is no cancel callback, and the sound plays after the dialog is pushed.
     */
    @Subscribe
    fun onBusLeaveSubmissionAddress(event: BusLeaveSubmissionAddress) {
        val orderId = event.orderId
        val context = Navigation.appContext
        val message = context.getString(R.string.error_distanse_adress)
        val textPositive = context.getString(R.string.alert_work)
        val callbackPositive = OrderUnderwayRequester(orderId)
        val textNegative = context.getString(R.string.alert_wait)
        val model = DefaultDialogModel(
            message = message,
            positiveButtonText = textPositive,
            negativeButtonText = textNegative,
            confirmCallback = callbackPositive)
        val dialogRouter = DialogRouters.create(
            DialogComponents.build(router.component, "builder", model), "DialogLeaveSubmissionAddress")
        dialogRouter.interactor.setRouter(dialogRouter)
        Navigation.push(dialogRouter, true)
        soundPlayer.play("order_offer2")
    }

    /**
     * Restarts DriverService with its window disabled and the parent set to "home" before showing
     * the session error dialog. Confirming goes through RouterCancelListener.
     */
    @Subscribe
    fun onBusOnLogOut(event: BusOnLogOut) {
        val context = Navigation.appContext
        val intent = Intent(context, DriverService::class.java)
        intent.putExtra("enabledWindowTaximetr", false)
        intent.putExtra("appIdParent", "home")
        context.startService(intent)
        val title = context.getString(R.string.error_stop)
        val message = context.getString(R.string.error_stop_message)
        val textPositive = context.getString(R.string.ok)
        val callbackPositive = RouterCancelListener(router)
        val model = DefaultDialogModel(
            title = title,
            message = message,
            positiveButtonText = textPositive,
            confirmCallback = callbackPositive)
        val dialogRouter = DialogRouters.create(
            DialogComponents.build(router.component, "builder", model), "DialogSessionError")
        dialogRouter.interactor.setRouter(dialogRouter)
        Navigation.push(dialogRouter, false)
    }

    @Subscribe
    fun onBusOrderWasChanged(event: BusOrderWasChanged) {
        val context = Navigation.appContext
        val model = DefaultDialogModel(
            message = context.getString(R.string.dialog_order_was_changed_message),
            positiveButtonText = context.getString(R.string.ok))
        val dialogRouter = DialogRouters.create(
            DialogComponents.build(router.component, "builder", model), "DialogOrderWasChanged")
        dialogRouter.interactor.setRouter(dialogRouter)
        // Unlike the take-order error, this has no tag check, so each event pushes another dialog.
        Navigation.push(dialogRouter, true)
    }

    @Subscribe
    fun onBusPassengerIsComing(event: BusPassengerIsComing) {
        // The order id is saved before the sound and dialog, so it is stored even if building the
        // dialog fails.
        driverState.saveId(event.orderId)
        soundPlayer.play("order_offer2")
        val context = Navigation.appContext
        val message = context.getString(R.string.dialog_passenger_is_coming_message)
        val textPositive = context.getString(R.string.ok)
        val model = DefaultDialogModel(message = message, positiveButtonText = textPositive)
        val dialogRouter = DialogRouters.create(
            DialogComponents.build(router.component, "builder", model), "DialogPassengerIsComing")
        dialogRouter.interactor.setRouter(dialogRouter)
        Navigation.push(dialogRouter, true)
    }

    @Subscribe
    fun onBusPaymentTypeChanged(event: BusPaymentTypeChanged) {
        val context = Navigation.appContext
        val model = DefaultDialogModel(
            message = context.getString(R.string.dialog_payment_type_changed_message),
            positiveButtonText = context.getString(R.string.ok))
        val dialogRouter = DialogRouters.create(
            DialogComponents.build(router.component, "builder", model), "DialogPaymentTypeChanged")
        dialogRouter.interactor.setRouter(dialogRouter)
        Navigation.push(dialogRouter, true)
    }

    /**
     * Appends the numeric code to the error title. A null message becomes an empty string.
     */
    @Subscribe
    fun onBusServerError(event: BusServerError) {
        val message = event.serverError.message
        val code = event.serverError.code
        val context = Navigation.appContext
        val model = DefaultDialogModel(
            title = context.getString(R.string.title_value_error) + " " + code,
            message = message ?: "",
            positiveButtonText = context.getString(R.string.ok))
        val dialogRouter = DialogRouters.create(
            DialogComponents.build(router.component, "builder", model), "DialogServerError")
        dialogRouter.interactor.setRouter(dialogRouter)
        Navigation.push(dialogRouter, false)
    }

    @Subscribe
    fun onBusShiftBeginError(event: BusShiftBeginError) {
        // The event's JSON payload is parsed into ShiftBeginErrorData. Its cause and comment are
        // joined on two lines to form the message.
        val data = Gson().fromJson(event.data, WSShiftBegin.ShiftBeginErrorData::class.java)
        val message = "${data.cause}\n${data.comment}"
        val context = Navigation.appContext
        val title = context.getString(R.string.dialog_shift_begin_error_title)
        val textPositive = context.getString(R.string.ok)
        // Confirming retries through RouterRetryListener.
        val callbackPositive = RouterRetryListener(router)
        val model = DefaultDialogModel(
            title = title,
            message = message,
            positiveButtonText = textPositive,
            confirmCallback = callbackPositive)
        val dialogRouter = DialogRouters.create(
            DialogComponents.build(router.component, "builder", model), "DialogShiftBeginError")
        dialogRouter.interactor.setRouter(dialogRouter)
        Navigation.push(dialogRouter, true)
    }

    @Subscribe
    fun onBusTakeOrderError(event: BusTakeOrderError) {
        val message = event.message
        // Only one take-order error dialog can be open at a time. Further errors are ignored until
        // it closes.
        if (!Navigation.hasRouter("DialogTakeOrderError")) {
            val context = Navigation.appContext
            val model = DefaultDialogModel(message = message, positiveButtonText = context.getString(R.string.ok))
            val dialogRouter = DialogRouters.create(
                DialogComponents.build(router.component, "builder", model), "DialogTakeOrderError")
            dialogRouter.interactor.setRouter(dialogRouter)
            Navigation.push(dialogRouter, false)
        }
    }

    /**
     * Same as openOrder. This is the non-bus entry point to it.
     */
    fun selectOrder(orderId: Long) {
        openOrder(orderId)
    }

    @Subscribe
    fun onBusWishShowOrder(event: BusWishShowOrder) {
        // The bus entry point to openOrder, so bus requests and direct calls follow the same
        // order-state rules.
        openOrder(event.orderId)
    }

    @Subscribe
    fun onBusWishShowOrderList(event: BusWishShowOrderList) {
        // Passes the event's order type as the list state and never focuses the list.
        router.showOrders(event.orderType, false)
    }
}
