/*
 * Keeps the state shown on the driver home screen and opens the child screens it links to. The
 * state lives in a set of MutableStateFlows, such as the shift flag, connection status, whether a
 * shift may start, return-trip status, balance, driver, car, plan and stand details, order counts,
 * option count and unread-news count. The presenter-contract observe methods return these flows.
 * `init` registers the object on HiveBus and fills the first values. After that, the `@Subscribe`
 * handlers rewrite the flows as socket and domain events arrive, often inside `scope.launch`. Most
 * presenter callbacks follow one pattern: build a child component from `router.component`, wrap it
 * in a child router, give the router to its interactor, optionally start the interactor, then push
 * it with `Navigation`. Many callbacks first check for `NETWORK_ERROR` and show the network error
 * instead; `onDetach` unregisters from the bus.
 */
package ru.aldera.hivetaxidriverapp.ribs.home

import android.telephony.PhoneNumberFormattingTextWatcher
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.widget.Toast
import app.avatarpreview.AvatarPreviewInteractor
import app.common.AppConfig
import app.common.AppInfo
import app.di.LocationMonitor
import app.domain.store.DriverState
import app.domain.store.SessionPreferences
import app.home.di.HomePresenterContract
import app.profile.CarInfo
import app.profile.DriverInfo
import app.profile.DriverPlan
import app.profile.DriverStatus
import app.profile.LocationStatus
import app.profile.OrdersCount
import app.profile.StandInfo
import app.rib.api.BaseInteractor
import app.storage.GpsDatabaseHelper
import app.ui.util.formatPrice
import app.ui.util.TimeUtils
import camera.photo.CameraPhotoInteractor
import com.freshchat.consumer.sdk.Freshchat
import com.hivetaxi.driver.mayshahrisabz.R
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.math.BigDecimal
import ru.aldera.hivetaxidriverapp.App
import ru.aldera.hivetaxidriverapp.common.baserib.Navigation
import ru.aldera.hivetaxidriverapp.data.network.ApiProvider
import ru.aldera.hivetaxidriverapp.data.network.NetworkHelper
import ru.aldera.hivetaxidriverapp.data.network.rest.RestApi
import ru.aldera.hivetaxidriverapp.data.network.rest.models.DriverSettings
import ru.aldera.hivetaxidriverapp.data.network.socket.models.WS_ActivationInfo
import ru.aldera.hivetaxidriverapp.data.network.socket.models.WS_Car
import ru.aldera.hivetaxidriverapp.data.network.socket.models.WS_CarOption
import ru.aldera.hivetaxidriverapp.data.network.socket.models.WS_StandsPosition
import ru.aldera.hivetaxidriverapp.data.network.socket.requests.WSAccountGetBalance
import ru.aldera.hivetaxidriverapp.data.network.socket.requests.WSCarOptionsGet
import ru.aldera.hivetaxidriverapp.data.network.socket.requests.WSPritaRexGetActive
import ru.aldera.hivetaxidriverapp.data.network.socket.requests.WSOrderViewApply
import ru.aldera.hivetaxidriverapp.data.network.socket.requests.WSShiftBegin
import ru.aldera.hivetaxidriverapp.data.network.socket.requests.WSShiftEnd
import ru.aldera.hivetaxidriverapp.domain.bus.BusCarOptionsGet
import ru.aldera.hivetaxidriverapp.domain.bus.BusCarOptionsUpdated
import ru.aldera.hivetaxidriverapp.domain.bus.BusConnectionStateChanged
import ru.aldera.hivetaxidriverapp.domain.bus.BusDriverBalanceChanged
import ru.aldera.hivetaxidriverapp.domain.bus.BusPritaRexActivated
import ru.aldera.hivetaxidriverapp.domain.bus.BusPritaRexDeactivated
import ru.aldera.hivetaxidriverapp.domain.bus.BusPritaRexGetActive
import ru.aldera.hivetaxidriverapp.domain.bus.BusPrinonoServiceStatus
import ru.aldera.hivetaxidriverapp.domain.bus.BusLocationNewBad
import ru.aldera.hivetaxidriverapp.domain.bus.BusLocationNewGood
import ru.aldera.hivetaxidriverapp.domain.bus.BusOrderAdded
import ru.aldera.hivetaxidriverapp.domain.bus.BusOrderClosed
import ru.aldera.hivetaxidriverapp.domain.bus.BusOrderViewUnapply
import ru.aldera.hivetaxidriverapp.domain.bus.BusOrdersGetTariffs
import ru.aldera.hivetaxidriverapp.domain.bus.BusOrdersListChanged
import ru.aldera.hivetaxidriverapp.domain.bus.BusReturnTripGet
import ru.aldera.hivetaxidriverapp.domain.bus.BusReturnTripReset
import ru.aldera.hivetaxidriverapp.domain.bus.BusReturnTripSetUp
import ru.aldera.hivetaxidriverapp.domain.bus.BusShiftEnded
import ru.aldera.hivetaxidriverapp.domain.bus.BusShiftStarted
import ru.aldera.hivetaxidriverapp.domain.bus.BusStandsPositionChanged
import ru.aldera.hivetaxidriverapp.domain.bus.BusWSCarFleetNews
import ru.aldera.hivetaxidriverapp.domain.bus.HiveBus
import ru.aldera.hivetaxidriverapp.ribs.about.AboutBuilder
import ru.aldera.hivetaxidriverapp.ribs.about.AboutRouter
import ru.aldera.hivetaxidriverapp.ribs.avatarpreview.AvatarPreviewRouter
import ru.aldera.hivetaxidriverapp.ribs.calls.CallsRouter
import ru.aldera.hivetaxidriverapp.ribs.cars.CarsRouter
import ru.aldera.hivetaxidriverapp.ribs.certificate.CertificateBuilder
import ru.aldera.hivetaxidriverapp.ribs.certificate.CertificateRouter
import ru.aldera.hivetaxidriverapp.ribs.debug.DebugRouter
import ru.aldera.hivetaxidriverapp.ribs.pritarex.PritaRexRouter
import editdialog.DialogComponent
import editdialog.EditDialog
import ru.aldera.hivetaxidriverapp.ribs.editdialog.EditDialogRouter
import ru.aldera.hivetaxidriverapp.ribs.cyrorio.CyroRioRouter
import ru.aldera.hivetaxidriverapp.ribs.obnobex.ObnoBexRouter
import ru.aldera.hivetaxidriverapp.ribs.money.MoneyRouter
import ru.aldera.hivetaxidriverapp.ribs.news.NewsRouter
import ru.aldera.hivetaxidriverapp.ribs.options.OptionsBuilder
import ru.aldera.hivetaxidriverapp.ribs.options.OptionsRouter
import ru.aldera.hivetaxidriverapp.ribs.orders.OrdersRouter
import ru.aldera.hivetaxidriverapp.ribs.returntrip.ReturnTripRouter
import ru.aldera.hivetaxidriverapp.ribs.settings.SettingsRouter
import ru.aldera.hivetaxidriverapp.ribs.stands.StandsRouter
import ru.aldera.hivetaxidriverapp.ribs.support.SupportBuilder
import ru.aldera.hivetaxidriverapp.ribs.support.SupportRouter

/**
 * Most values come from `driverData`, the in-memory driver state. `authCredentials` supplies the
 * identity and secret used to sign avatar requests, and `apiProvider` supplies the REST base URL.
 * `currencyFormat` supplies the currency used in the balance text. The class also implements the
 * camera-photo and avatar-preview callbacks, so those child screens report back here.
 */
class HomeInteractor(internal val driverData: DriverState, internal val authCredentials: SessionPreferences, internal val appPrefs: GpsDatabaseHelper, internal val locationProvider: LocationMonitor, internal val apiProvider: ApiProvider, private val resourceProvider: AppInfo, internal val currencyFormat: AppConfig, private val bus: HiveBus) : BaseInteractor(), HomePresenterContract, CameraPhotoInteractor.PhotoCallback, AvatarPreviewInteractor.AvatarPreviewCallback {
    /**
     * Built by `RestApiProvider(this)` the first time it is read; `saveAvatar` is the only reader
     * in this class.
     */
    internal val restApi: RestApi by lazy(RestApiProvider(this))
    /**
     * Seeded from `isOnline()` in `init`, set true by `BusShiftStarted` and false by
     * `BusShiftEnded`; exposed through `observeEnabled`.
     */
    private val shiftActive = MutableStateFlow(false)
    /**
     * Starts at `GPS_OK`. The location handlers switch it between `GPS_OK` and `GPS_ERROR` but
     * leave `NETWORK_ERROR` in place. Several navigation callbacks refuse to open screens while it
     * is `NETWORK_ERROR`.
     */
    private val connectionState = MutableStateFlow(LocationStatus.GPS_OK)
    /**
     * Recomputed by `updateCanStartShift`, and forced to false when a PritaRex plan is deactivated
     * or a shift ends.
     */
    private val canStartShift = MutableStateFlow(false)
    /**
     * Moves between `DISABLED`, `ENABLED` and `ACTIVE` through the return-trip, order-added and
     * shift-ended handlers; `onRetry` reads it to pick the return-trip screen mode.
     */
    private val returnTripState = MutableStateFlow(DriverStatus.DISABLED)
    /**
     * Shows a zero amount with the configured currency until the first `BusDriverBalanceChanged`
     * replaces it with `formatPrice` output.
     */
    private val balanceText = MutableStateFlow("0 " + currencyFormat.currency)
    private val driverInfo = MutableStateFlow(DriverInfo())
    private val carInfo = MutableStateFlow(CarInfo(null, null, null))
    private val planInfo = MutableStateFlow(DriverPlan(null, null, null))
    /**
     * Seeded at construction time with the counts of channels 0, 1 and 2, so the home screen shows
     * numbers before any list-change event arrives.
     */
    private val orderCounts = MutableStateFlow(OrdersCount(
        driverData.stateHolder.getOrdersCount(0).toString(),
        driverData.stateHolder.getOrdersCount(1).toString(),
        driverData.stateHolder.getOrdersCount(2).toString()
    ))
    /**
     * All-null fields mean no stand is shown; `updateStandPosition` is the only writer.
     */
    private val standPosition = MutableStateFlow(StandInfo(null, null, null))
    /**
     * A null value means no option count is published; it is cleared whenever the plan is
     * deactivated or the shift ends.
     */
    private val optionsCount = MutableStateFlow<String?>(null)
    private val prinonoEnabled = MutableStateFlow(false)
    /**
     * Holds the unread count as text, or null when the count is zero.
     */
    private val unreadNewsCount = MutableStateFlow<String?>(null)
    /**
     * Read by `onRefresh`, which compares it with 60 to decide whether exiting is allowed during a
     * network error. It is internal, so it can be changed from outside this class.
     */
    internal var retryCountdown = 0
    /**
     * Set from the last `BusOrdersGetTariffs` result. It is one of the five conditions in
     * `updateCanStartShift` and starts false, so no shift can start before tariffs arrive.
     */
    private var hasTariffs = false

    /**
     * Casts the base router on every read; this throws if the attached router is not a
     * `HomeRouter`.
     */
    override val router: HomeRouter
        get() = super.router as HomeRouter

    /**
     * Fetches `DriverSettings` on the IO dispatcher, then builds and publishes the new
     * `DriverInfo` back on the scope's dispatcher. If the fetch throws, the assignment is skipped,
     * `driverInfo` keeps its old value, and the exception goes to `InteractorExceptionHandler`.
     */
    internal fun updateDriverInfo() {
        scope.launch(InteractorExceptionHandler(CoroutineExceptionHandler.Key, this)) {
            val settings = withContext(Dispatchers.IO, DriverSettingsFetcher(this@HomeInteractor))
            driverInfo.value = buildDriverInfo(settings)
        }
    }

    /**
     * All five conditions must hold. For example, if the driver is ready, activated, has a
     * location fix and is not busy, but `hasTariffs` is false, the result is still false. It must
     * be called again after any of these inputs change, which is why the location and tariff
     * handlers call it.
     */
    internal fun updateCanStartShift() {
        val ready = driverData.isReady()
        val hasActivation = driverData.activationInfo != null
        val hasLocation = locationProvider.getLocationPoint() != null
        val busy = driverData.stateHolder.isBusy()
        canStartShift.value = ready and hasActivation and hasLocation and !busy and hasTariffs
    }

    /**
     * Maps channel 0 to `currentOrders`, 1 to `preOrders` and 2 to `myOrdersCount`; any other
     * channel returns early and leaves the flow unchanged. For example, channel 1 holding 4 orders
     * sets `preOrders` to "4" and copies the other two fields over unchanged.
     */
    internal fun updateOrderCounts(channel: Int) {
        val count = when (channel) {
            0 -> driverData.stateHolder.getOrdersCount(0)
            1 -> driverData.stateHolder.getOrdersCount(1)
            2 -> driverData.stateHolder.getOrdersCount(2)
            else -> return
        }
        val value = orderCounts.value
        orderCounts.value = when (channel) {
            0 -> value.copy(currentOrders = count.toString())
            1 -> value.copy(preOrders = count.toString())
            else -> value.copy(myOrdersCount = count.toString())
        }
    }

    /**
     * A missing stand name becomes an empty string, while position and queue size are converted
     * with `toString`. A null position clears all three fields.
     */
    internal fun updateStandPosition(position: WS_StandsPosition?) {
        standPosition.value = if (position != null) {
            StandInfo(position.name?:"", position.position.toString(), position.queueSize.toString())
        } else {
            StandInfo(null, null, null)
        }
    }

    /**
     * The avatar URL is the REST base URL joined directly to the relative link, with no separator
     * added. The literal "Date" and "Authentication" in the triple are the header names that pair
     * with that URL. `getSubtitle` and `getCurrentAddress` strip the base URL off again to sign
     * the path. A missing bank phone number becomes an empty string.
     */
    internal fun buildDriverInfo(settings: DriverSettings): DriverInfo {
        val rating = settings.rating.value.toString()
        val avatarLink = settings.avatarLink
        val noPhone = ""
        val avatarUrl = if (avatarLink == null) "" else apiProvider.restBaseUrl() + avatarLink
        return DriverInfo(Triple("Date", "Authentication", avatarUrl), rating, settings.rating.totalRides, settings.bankPhoneNumber?:noPhone)
    }

    /**
     * The description is brand and model joined by one space. `String.format` prints a null brand
     * or model as "null", and a null car clears all three fields.
     */
    internal fun updateCarInfo(car: WS_Car?) {
        val newCarInfo = if (car != null) {
            CarInfo(car.callSign, String.format("%s %s", car.brandName, car.modelName), car.regnum)
        } else {
            CarInfo(null, null, null)
        }
        carInfo.value = newCarInfo
    }

    /**
     * A null `ordersLeft` stays null rather than becoming "null"; a null `info` clears the whole
     * plan.
     */
    internal fun updatePlanInfo(info: WS_ActivationInfo?) {
        planInfo.value = if (info != null) {
            DriverPlan(info.driverPlanName, info.ordersLeft?.toString(), info.getEndDate())
        } else {
            DriverPlan(null, null, null)
        }
    }

    internal fun updateOptionsCount(integer: Int?) {
        optionsCount.value = integer?.toString()
    }

    /**
     * A busy driver skips the network-error check and always gets the orders screen. The orders
     * screen opens on tab 3 only when the driver is busy and has no orders; otherwise it opens on
     * tab 1. Its interactor starts observing before the screen is pushed.
     */
    override fun onScreenShown() {
        if (!driverData.stateHolder.isBusy() && connectionState.value == LocationStatus.NETWORK_ERROR) {
            router.showNetworkError()
        } else {
            val tab = if (driverData.stateHolder.isBusy() && driverData.stateHolder.getOrders().isEmpty()) 3 else 1
            val componentBuilder = router.component
            val component = componentBuilder.ordersBuilder().index(tab).build()
            val router = OrdersRouter(component)
            val interactor = router.interactor
            interactor.setRouter(router)
            interactor.startObserving()
            Navigation.push(router, false)
        }
    }

    /**
     * Opens the support screen; `router.component` must implement
     * `SupportBuilder.ComponentBuilder`, or the cast throws.
     */
    override fun onScreenHidden() {
        val componentBuilder = router.component as SupportBuilder.ComponentBuilder
        val component = componentBuilder.supportComponent().build()
        val router = SupportRouter(component)
        val interactor = router.interactor
        interactor.setRouter(router)
        Navigation.push(router, false)
    }

    /**
     * Returns the mutable flow itself, so callers can write to it as well as read it; the same
     * holds for the other `get…State` accessors below.
     */
    fun getReturnTripState(): MutableStateFlow<DriverStatus> {
        return returnTripState
    }

    override fun observeMode(): Flow<DriverPlan> {
        return planInfo
    }

    fun getShiftActive(): MutableStateFlow<Boolean> {
        return shiftActive
    }

    /**
     * Opens the debug screen built from the component's `debugBuilder`.
     */
    override fun onDestroyView() {
        val component = router.component.debugBuilder.build()
        val router = DebugRouter(component)
        router.interactor.setRouter(router)
        Navigation.push(router, false)
    }

    fun getUnreadNewsState(): MutableStateFlow<String?> {
        return unreadNewsCount
    }

    /**
     * Registers on the bus before any request goes out, so replies to the requests below reach the
     * handlers in this class. The balance is always requested; the active plan and car options are
     * requested only when the driver is online. The plan starts cleared until the
     * `BusPritaRexGetActive` reply fills it.
     */
    fun init() {
        bus.register(this)
        scope.launch {
            shiftActive.value = isOnline()
            // This overwrites whatever status was there, including `NETWORK_ERROR`, based only on
            // whether a last location exists.
            connectionState.value = if (locationProvider.getLastLocation() == null) LocationStatus.GPS_ERROR else LocationStatus.GPS_OK
            prinonoEnabled.value = driverData.manual
            updateCarInfo(if (isOnline()) driverData.getCurrentCar() else null)
            updatePlanInfo(null)
            updateStandPosition(if (isOnline()) driverData.standsPosition else null)
            WSAccountGetBalance.request()
            if (isOnline()) {
                WSPritaRexGetActive.request()
                WSCarOptionsGet.request()
            }
            updateDriverInfo()
            val ticks = TimeUtils.sessionTimeFlow
            // Collection is launched in the current coroutine's scope, so each session-time tick
            // runs `NetworkRetryTick` for as long as `scope` stays active.
            ticks.onEach(NetworkRetryTick(this@HomeInteractor)).launchIn(this)
        }
    }

    /**
     * Opens a phone-number edit dialog, but only when an activity is available; otherwise nothing
     * happens. The title asks to add a phone when the stored one is blank, and to change it
     * otherwise. Input is limited to 17 characters, filtered by `PhoneInputFilter` and formatted
     * as it is typed. The result reaches `PhoneChangedReference` through `CallbackAdapter`. The
     * dialog router is tagged so it can be found again by that tag.
     */
    override fun onBackPressed() {
        val homeRouter = router
        val phoneNumber = driverInfo.value.phoneForTransfer
        val onPhoneChanged = PhoneChangedReference(this)
        val activity = Navigation.activity
        if (activity != null) {
            val context = activity
            val string = if (phoneNumber.isBlank()) context.getString(R.string.add_phone_title) else context.getString(R.string.change_phone_title)
            val params = EditDialog.create(string, InputType.TYPE_CLASS_PHONE, phoneNumber, arrayOf<InputFilter>(InputFilter.LengthFilter(17), PhoneInputFilter()), arrayOf<TextWatcher>(PhoneNumberFormattingTextWatcher()), listener = CallbackAdapter(onPhoneChanged))
            val editComponent = (homeRouter.component as DialogComponent).editDialogBuilder().params(params).build()
            val editRouter = EditDialogRouter(editComponent)
            editRouter.setTag("tag_dialog_edit_phone_number")
            editRouter.interactor.setRouter(editRouter)
            Navigation.push(editRouter, false)
        }
    }

    override fun observeLoading(): Flow<Boolean> {
        return prinonoEnabled
    }

    /**
     * Joins the phone and the app version name with a space; a null phone is printed as "null".
     */
    override fun formatPhone(phone: String?): String {
        return String.format("%s %s", phone, resourceProvider.versionName)
    }

    override fun onRetry() {
        // Mode 1 is chosen only when the return trip is `ENABLED`; both `ACTIVE` and `DISABLED`
        // give mode 2. The mode is passed as a byte.
        val mode = if (returnTripState.value == DriverStatus.ENABLED) 1 else 2
        val component = router.component.returnTripBuilder().setMode(mode.toByte()).build()
        val router = ReturnTripRouter(component)
        val interactor = router.interactor
        interactor.setRouter(router)
        interactor.onAttachView()
        Navigation.push(router, false)
    }

    /**
     * Opens the ObnoBex screen; its interactor is initialised before the push, not after.
     */
    override fun onResume() {
        val component = router.component.componentBuilder.build()
        val router = ObnoBexRouter(component)
        val interactor = router.interactor
        interactor.setRouter(router)
        interactor.init()
        Navigation.push(router, false)
    }

    override fun observeAlerts(): Flow<CarInfo> {
        return carInfo
    }

    /**
     * While the network is down this shows the error instead of the screen. Otherwise it opens
     * CyroRio, whose interactor starts loading tariffs before the push.
     */
    override fun onPause() {
        if (connectionState.value == LocationStatus.NETWORK_ERROR) {
            router.showNetworkError()
        } else {
            val componentBuilder = router.component as ribs.cyrorio.BuilderProvider
            val component = componentBuilder.cyroRioComponentBuilder().build()
            val router = CyroRioRouter(component)
            val interactor = router.interactor
            interactor.setRouter(router)
            interactor.loadTariffs()
            Navigation.push(router, false)
        }
    }

    /**
     * Opens the avatar preview for the saved photo, with this interactor as the callback that
     * later receives `saveAvatar`. `requestCode` is not read. Unlike the other pushes here, this
     * one passes `true`.
     */
    override fun onPhotoSaved(photoPath: String, requestCode: Byte) {
        val component = router.component.newBuilder().withPhotoPath(photoPath).withCallback(this).build()
        val router = AvatarPreviewRouter(component)
        router.interactor.setRouter(router)
        Navigation.push(router, true)
    }

    override fun observeEnabled(): Flow<Boolean> {
        return shiftActive
    }

    /**
     * Counts unread news on the IO dispatcher; a count of zero publishes null.
     * `onBusWSCarFleetNews` also calls this method.
     */
    override fun onSettingsClicked() {
        scope.launch {
            val intValue = withContext(Dispatchers.IO, UnreadNewsCounter(this@HomeInteractor))
            unreadNewsCount.value = if (intValue != 0) intValue.toString() else null
        }
    }

    override fun observeTitle(): Flow<String>
    {
        return balanceText
    }

    // HMAC headers for loading the avatar image, signed over its path relative to the REST base URL
    override fun getSubtitle(): String {
        val avatarUrl = driverInfo.value.avatarInfo.third
        val baseUrl = apiProvider.restBaseUrl()
        // The signed path is the avatar URL with the base URL removed, reversing how
        // `buildDriverInfo` built it. If the returned map has no "Authentication" entry, an empty
        // string is returned.
        val header = NetworkHelper.getHmacHeaders(avatarUrl.removePrefix(baseUrl), authCredentials.getIdentity(), authCredentials.getSecret())["Authentication"]
        return header?:""
    }

    /**
     * Opens the about screen; the component must implement `AboutBuilder.ComponentBuilder`.
     */
    override fun onMapReady() {
        val componentBuilder = router.component as AboutBuilder.ComponentBuilder
        val component = componentBuilder.aboutComponent().build()
        val router = AboutRouter(component)
        router.interactor.setRouter(router)
        Navigation.push(router, false)
    }

    /**
     * Opens the calls screen with no order id, attaching its interactor before the push.
     */
    override fun onRideRequest() {
        val componentBuilder = router.component
        val component = componentBuilder.callsBuilder().orderId(null).build()
        val router = CallsRouter(component)
        val interactor = router.interactor
        interactor.setRouter(router)
        interactor.attach()
        Navigation.push(router, false)
    }

    override fun onLogout() {
    }

    /**
     * While the network is down this shows the error; otherwise it opens the money screen with its
     * interactor initialised.
     */
    override fun onPermissionDenied() {
        if (this.connectionState.value == LocationStatus.NETWORK_ERROR) {
            this.router.showNetworkError()
        } else {
            val component = this.router.component.moneyBuilder.build()
            val router = MoneyRouter(component)
            val interactor = router.interactor
            interactor.setRouter(router)
            interactor.init()
            Navigation.push(router, false)
        }
    }

    /**
     * Toggles the shift. When the driver is not ready and has exactly one car, that car is stored
     * as `carId` and a shift start is requested. With several cars the car picker opens, and with
     * none a toast is shown. When the driver is ready, the shift-end request is sent only if
     * Quanetro is not running; otherwise a toast explains why. The outcome arrives later as
     * `BusShiftStarted` or `BusShiftEnded`.
     */
    override fun onProfileClicked() {
        if (this.connectionState.value == LocationStatus.NETWORK_ERROR) {
            this.router.showNetworkError()
        } else if (!this.driverData.isReady()) {
            val list = this.driverData.getCars()
            if (list.size == 1) {
                val car = list[0]
                this.driverData.carId = car.id
                WSShiftBegin.request(this.driverData.carId)
            } else {
                val homeRouter = this.router
                if (!list.isEmpty()) {
                    val component = homeRouter.component.carsBuilder().build()
                    val router = CarsRouter(component)
                    router.interactor.setRouter(router)
                    Navigation.push(router, false)
                } else {
                    Navigation.showToast(R.string.home_no_cars, Toast.LENGTH_LONG)
                }
            }
        } else {
            if (this.driverData.stateHolder.isQuanetroRunning()) {
                this.router
                Navigation.showToast(R.string.error_exit_app_teximetr, Toast.LENGTH_LONG)
            } else {
                WSShiftEnd.request()
            }
        }
    }

    /**
     * Opens the news screen and starts loading news before the push.
     */
    override fun onDrawerOpened() {
        val component = router.component.builder2.build()
        val router = NewsRouter(component)
        val interactor = router.interactor
        interactor.setRouter(router)
        interactor.loadNews()
        Navigation.push(router, false)
    }

    override fun observeRoute(): Flow<OrdersCount> {
        return orderCounts
    }

    /**
     * Uploads the file at `path` as an octet-stream body, then reloads driver info so the new
     * avatar URL is published. If the upload throws, the reload is skipped and the exception
     * propagates to the suspending caller.
     */
    override suspend fun saveAvatar(path: String) {
        val api = restApi
        val body = RestApi.createOctetStreamBody(path)
        api.uploadAvatar(body)
        updateDriverInfo()
    }

    /**
     * Unregisters after the base detach, so bus events stop reaching this object once it is
     * detached.
     */
    override fun onDetach() {
        super.onDetach()
        bus.unregister(this)
    }

    /**
     * Being online means the same thing as `driverData.isReady()` here.
     */
    override fun isOnline(): Boolean {
        return driverData.isReady()
    }

    /**
     * When online with a network error, the exit message shows the seconds left; for example,
     * `retryCountdown` 45 shows "15". At 60 or more, the activity finishes and the session stops.
     * When online without an error, the message is shown with no countdown. When offline, the app
     * exits at once.
     */
    override fun onRefresh() {
        if (isOnline()) {
            if (connectionState.value == LocationStatus.NETWORK_ERROR) {
                // While the network is down, exiting is allowed only once the countdown has run out
                if (retryCountdown < 60) {
                    HomeRouter.showExitMessage((60 - retryCountdown).toString())
                } else {
                    router
                    Navigation.activity?.finish()
                    App.instance.stopSession()
                }
                return
            }
            HomeRouter.showExitMessage(null)
        } else {
            router
            Navigation.activity?.finish()
            App.instance.stopSession()
        }
    }

    override fun observeOrders(): Flow<LocationStatus> {
        return connectionState
    }

    /**
     * Reopens the camera through the router; `onClose` does the same.
     */
    override fun onCancel() {
        router.openCameraPhoto()
    }

    /**
     * While the network is down this shows the error; otherwise it opens the options screen with
     * its interactor initialised.
     */
    override fun onStart() {
        if (connectionState.value == LocationStatus.NETWORK_ERROR) {
            router.showNetworkError()
        } else {
            val componentBuilder = router.component as OptionsBuilder.ComponentBuilder
            val component = componentBuilder.optionsComponent().build()
            val router = OptionsRouter(component)
            val interactor = router.interactor
            interactor.setRouter(router)
            interactor.init()
            Navigation.push(router, false)
        }
    }

    override fun onStop() {
    }

    override fun observeLocation(): Flow<StandInfo> {
        return standPosition
    }

    /**
     * Opens the Freshchat conversation list using the application context.
     */
    override fun onOrderAccepted() {
        router
        Freshchat.showConversations(Navigation.appContext)
    }

    /**
     * Signs the same avatar path as `getSubtitle` but returns the "Date" header, or an empty
     * string if the map has no such entry.
     */
    override fun getCurrentAddress(): String {
        val avatarUrl = driverInfo.value.avatarInfo.third
        val baseUrl = apiProvider.restBaseUrl()
        val header = NetworkHelper.getHmacHeaders(avatarUrl.removePrefix(baseUrl), authCredentials.getIdentity(), authCredentials.getSecret())["Date"]
        return header?:""
    }

    override fun onClose2() {
    }

    override fun observeOnlineStatus(): Flow<Boolean> {
        return canStartShift
    }

    /**
     * The observe methods map onto the flows by position in the contract rather than by name: this
     * one publishes `optionsCount`, `observeOnlineStatus` publishes `canStartShift`, and
     * `observeOrders` publishes `connectionState`.
     */
    override fun observeBalance(): Flow<String?> {
        return optionsCount
    }

    override fun onClose() {
        router.openCameraPhoto()
    }

    override fun observeMessage(): Flow<String?> {
        return unreadNewsCount
    }

    override fun observeEvents(): Flow<DriverStatus> {
        return returnTripState
    }

    /**
     * While the network is down this shows the error; otherwise it opens the PritaRex screen and
     * starts its interactor before the push.
     */
    override fun onAttach() {
        if (connectionState.value == LocationStatus.NETWORK_ERROR) {
            router.showNetworkError()
        } else {
            val componentBuilder = router.component as pritarex.BuilderProvider
            val component = componentBuilder.pritaRexBuilder().build()
            val router = PritaRexRouter(component)
            val interactor = router.interactor
            interactor.setRouter(router)
            interactor.start()
            Navigation.push(router, false)
        }
    }

    /**
     * Opens the certificate screen; the component must implement
     * `CertificateBuilder.ComponentBuilder`.
     */
    override fun onCertificateClicked() {
        val componentBuilder = router.component as CertificateBuilder.ComponentBuilder
        val component = componentBuilder.certificateComponent().build()
        val router = CertificateRouter(component)
        router.interactor.setRouter(router)
        Navigation.push(router, false)
    }

    fun getConnectionState(): MutableStateFlow<LocationStatus> {
        return connectionState
    }

    /**
     * While the network is down this shows the error; otherwise it opens the stands screen, which
     * starts observing before the push.
     */
    override fun onCreate() {
        if (connectionState.value == LocationStatus.NETWORK_ERROR) {
            router.showNetworkError()
        } else {
            val component = router.component.getBuilder3().build()
            val router = StandsRouter(component)
            val interactor = router.interactor
            interactor.setRouter(router)
            interactor.startObserving()
            Navigation.push(router, false)
        }
    }

    override fun observeDialogs(): Flow<DriverInfo> {
        return driverInfo
    }

    fun getDriverInfoState(): MutableStateFlow<DriverInfo> {
        return driverInfo
    }

    fun getCanStartShiftState(): MutableStateFlow<Boolean> {
        return canStartShift
    }

    fun getPrinonoEnabledState(): MutableStateFlow<Boolean> {
        return prinonoEnabled
    }

    /**
     * Opens the settings screen.
     */
    override fun onBackground() {
        val component = router.component.getComponentBuilder2().build()
        val router = SettingsRouter(component)
        router.interactor.setRouter(router)
        Navigation.push(router, false)
    }

    fun getBalanceState(): MutableStateFlow<String> {
        return balanceText
    }

    @com.squareup.otto.Subscribe
    fun onBusBusPritaRexDeactivated(bus: BusPritaRexDeactivated) {
        // Clears everything tied to the plan. `canStartShift` stays false until the next
        // `updateCanStartShift` call.
        scope.launch {
            canStartShift.value = false
            updatePlanInfo(null)
            updateStandPosition(null)
            updateOptionsCount(null)
        }
    }

    @com.squareup.otto.Subscribe
    fun onBusCarOptionsGet(event: BusCarOptionsGet) {
        // Counting is delegated to `CarOptionsCounter`, which receives both the event and this
        // interactor.
        scope.launch(block = CarOptionsCounter(event, this))
    }

    @com.squareup.otto.Subscribe
    fun onBusCarOptionsUpdated(e: BusCarOptionsUpdated) {
        // Runs only while online. It counts the current car's options that are mutable and whose
        // id is in the event's set. For example, options A (mutable, listed), B (mutable, not
        // listed) and C (not mutable, listed) give 1. A missing car or option list publishes null.
        if (this.isOnline()) {
            scope.launch {
                val car = driverData.getCurrentCar()
                val count = car?.optionList?.let { optionList ->
                    optionList.filter { option: WS_CarOption ->
                        option.mutable == true && e.options?.contains(option.id) == true
                    }.size
                }
                updateOptionsCount(count)
            }
        }
    }

    @com.squareup.otto.Subscribe
    fun onBusConnectionStateChanged(event: BusConnectionStateChanged) {
        // The update is delegated to `ConnectionStateUpdate`, which receives the event and this
        // interactor.
        scope.launch(block = ConnectionStateUpdate(event, this))
    }

    @com.squareup.otto.Subscribe
    fun onBusDriverBalanceChanged(event: BusDriverBalanceChanged) {
        scope.launch {
            // A null balance is shown as zero.
            val balance: BigDecimal = driverData.balance?:BigDecimal.ZERO
            balanceText.value = formatPrice(currencyFormat.currency, balance)
        }
    }

    @com.squareup.otto.Subscribe
    fun onBusDriverPlanGetActive(event: BusPritaRexGetActive) {
        // The active-plan reply is handled by `ActivePlanHandler`.
        scope.launch(block = ActivePlanHandler(event, this))
    }

    @com.squareup.otto.Subscribe
    fun onBusPritaRexActivated(event: BusPritaRexActivated) {
        // Requests the active plan again; the reply arrives as `BusPritaRexGetActive`.
        WSPritaRexGetActive.request()
    }

    @com.squareup.otto.Subscribe
    fun onBusPrinonoServiceStatus(event: BusPrinonoServiceStatus) {
        // Set directly on the posting thread, without launching a coroutine.
        prinonoEnabled.value = event.enabled
    }

    @com.squareup.otto.Subscribe
    fun onBusLocationNewBad(event: BusLocationNewBad) {
        // Recomputes shift eligibility first, since the location may now be missing. It marks
        // `GPS_ERROR` only when the status is not `NETWORK_ERROR`.
        scope.launch {
            updateCanStartShift()
            if (connectionState.value == LocationStatus.NETWORK_ERROR) return@launch
            connectionState.value = LocationStatus.GPS_ERROR
        }
    }

    @com.squareup.otto.Subscribe
    fun onBusLocationNewGood(event: BusLocationNewGood) {
        // Mirrors the bad-location handler, restoring `GPS_OK` unless a network error is in place.
        scope.launch {
            updateCanStartShift()
            if (connectionState.value == LocationStatus.NETWORK_ERROR) return@launch
            connectionState.value = LocationStatus.GPS_OK
        }
    }

    @com.squareup.otto.Subscribe
    fun onBusMethodOrdersGetTariffs(event: BusOrdersGetTariffs) {
        val result = event.result
        // A null or empty tariff list means tariffs are absent.
        this.hasTariffs = !(result == null || result.isEmpty())
        this.updateCanStartShift()
    }

    @com.squareup.otto.Subscribe
    fun onBusOrderAdded(event: BusOrderAdded) {
        // Only an unfinished order on channel 2 disables the return trip.
        if (event.channel == 2 && !event.order.finished) {
            this.returnTripState.value = DriverStatus.DISABLED
        }
    }

    @com.squareup.otto.Subscribe
    fun onBusOrderClosed(event: BusOrderClosed) {
        // Only closure status 5 triggers a driver-info reload.
        if (event.status == 5) {
            this.updateDriverInfo()
        }
    }

    @com.squareup.otto.Subscribe
    fun onBusOrderViewUnapply(event: BusOrderViewUnapply) {
        // Clears the channel's list, then recounts it. For a channel outside 0 to 2, the list is
        // still cleared but the count is not updated.
        this.driverData.stateHolder.clearList(event.channel)
        this.updateOrderCounts(event.channel)
    }

    @com.squareup.otto.Subscribe
    fun onBusOrdersListChanged(event: BusOrdersListChanged) {
        scope.launch {
            // The count is read 300 ms after the event. Several quick events each launch their own
            // delayed update, and each reads the state holder as it is at that moment.
            delay(300L)
            updateOrderCounts(event.channel)
        }
    }

    @com.squareup.otto.Subscribe
    fun onBusReturnTripGet(e: BusReturnTripGet) {
        scope.launch {
            // The return trip is offered only when the driver is not busy, is online, and has
            // activation info that enables it. It is `ACTIVE` when the event carries an address
            // and `ENABLED` otherwise; any other case gives `DISABLED`.
            val state = if (!driverData.stateHolder.isBusy() && isOnline() && driverData.activationInfo != null && driverData.activationInfo!!.isReturnTripEnabled()) {
                if (e.address != null) DriverStatus.ACTIVE else DriverStatus.ENABLED
            } else {
                DriverStatus.DISABLED
            }
            returnTripState.value = state
        }
    }

    @com.squareup.otto.Subscribe
    fun onBusReturnTripReset(event: BusReturnTripReset) {
        // On success, this requests the current-order view, clears the home address, and
        // re-enables the return trip if online. On failure, nothing changes.
        if (event.isSuccess) {
            WSOrderViewApply.request("driver.current")
            this.driverData.homeAddress = null
            if (this.isOnline()) {
                this.returnTripState.value = DriverStatus.ENABLED
            }
        }
    }

    @com.squareup.otto.Subscribe
    fun onBusReturnTripSetUp(event: BusReturnTripSetUp) {
        if (event.isSuccess) {
            // Only a successful setup marks the return trip active.
            this.returnTripState.value = DriverStatus.ACTIVE
        }
    }

    @com.squareup.otto.Subscribe
    fun onBusShiftEnded(event: BusShiftEnded) {
        // Resets every shift-bound value. Driver info is still reloaded so rating and ride counts
        // stay current.
        scope.launch {
            shiftActive.value = false
            canStartShift.value = false
            returnTripState.value = DriverStatus.DISABLED
            updatePlanInfo(null)
            updateDriverInfo()
            updateCarInfo(null)
            updateStandPosition(null)
            updateOptionsCount(null)
        }
    }

    @com.squareup.otto.Subscribe
    fun onBusShiftStarted(event: BusShiftStarted) {
        // Publishes the current car and stand, then requests car options. The options count
        // arrives through the bus afterwards.
        scope.launch {
            shiftActive.value = true
            updateDriverInfo()
            updateCarInfo(driverData.getCurrentCar())
            updateStandPosition(driverData.standsPosition)
            WSCarOptionsGet.request()
        }
    }

    @com.squareup.otto.Subscribe
    fun onBusStandsPositionChanged(event: BusStandsPositionChanged) {
        // Stand updates are ignored while the driver is not ready.
        if (this.driverData.isReady()) {
            this.updateStandPosition(this.driverData.standsPosition)
        }
    }

    @com.squareup.otto.Subscribe
    fun onBusWSCarFleetNews(event: BusWSCarFleetNews) {
        scope.launch {
            // Waits two seconds before recounting unread news through `onSettingsClicked`.
            delay(2000L)
            onSettingsClicked()
        }
    }
}
