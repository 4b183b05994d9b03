/*
 * Runs the map screen for the driver's current order. It shows a status header, the addresses, SMS
 * and call icons, a running fare with ride time, distance and speed, and a drawn route. Order data
 * is looked up in the shared DriverState store by the presenter's order id each time it is needed.
 * Refreshes come from the presenter's flows (ticker, GPS state, discharging, chat, refresh,
 * location) and from HiveBus events. onCreate binds views, builds the map and registers on the
 * bus, and onDestroy unregisters. A route is drawn in two steps: requestRoute sends a socket
 * request, and the reply is handled later in onBusResultWSAddressGetRoute.
 */
package ru.aldera.hivetaxidriverapp.ribs.taximeterhive

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Typeface
import android.location.Location
import android.text.Html
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.google.android.gms.maps.model.LatLng
import com.hivetaxi.driver.mayshahrisabz.R
import com.squareup.otto.Subscribe
import app.binding.OrderWorkMapBinding
import app.editaddress.BuilderProvider
import app.editaddress.EditAddressListImpl
import app.editaddress.EditAddressListInteractor
import app.di.LocationMonitor
import ui.map2.AddressMarkerModel
import ui.map2.RouteModel
import app.domain.store.DriverState
import app.domain.store.QuanetroState
import app.rib.api.BaseView.ObserveHelper
import app.ride.timer.RideTimerCallback
import app.ride.timer.RideTimerPresenter
import ru.aldera.hivetaxidriverapp.App
import ru.aldera.hivetaxidriverapp.common.baserib.BaseFrameLayout
import ru.aldera.hivetaxidriverapp.common.baserib.Navigation
import ru.aldera.hivetaxidriverapp.common.views.ConnectionStateView
import ru.aldera.hivetaxidriverapp.common.views.Toolbar
import ru.aldera.hivetaxidriverapp.data.network.ApiProvider
import ru.aldera.hivetaxidriverapp.data.network.socket.models.GpsPosition
import ru.aldera.hivetaxidriverapp.data.network.socket.models.WS_Address
import ru.aldera.hivetaxidriverapp.data.network.socket.requests.WSAddressGetRoute
import ru.aldera.hivetaxidriverapp.data.network.socket.requests.WSOrderArrived
import ru.aldera.hivetaxidriverapp.data.network.socket.requests.WSOrderEditRoute
import ru.aldera.hivetaxidriverapp.data.network.socket.requests.WSOrderUnderway
import ru.aldera.hivetaxidriverapp.domain.bus.BusOrderEditRoute
import ru.aldera.hivetaxidriverapp.domain.bus.BusOrderUpdated
import ru.aldera.hivetaxidriverapp.domain.bus.BusResultWSAddressGetRoute
import ru.aldera.hivetaxidriverapp.domain.bus.HiveBus
import ru.aldera.hivetaxidriverapp.domain.quanetro.QuanetroRepository
import ru.aldera.hivetaxidriverapp.domain.quanetro.QuanetroSession2
import ru.aldera.hivetaxidriverapp.ribs.editaddresslist.EditAddressListRouter
import ru.aldera.hivetaxidriverapp.ribs.maps.CommonMapView
import ru.aldera.hivetaxidriverapp.ribs.orderwork.OrderWorkRouter
import app.common.AppConfig
import sound2.SoundPlayer
import app.di4.QuanetroHivePresenter
import uistate.ButtonUiState
import app.ui.util.ThemeColors
import app.ui.util.TimeUtils
import app.ui.util.isPortrait
import app.ui.util.roundToOneDecimal
import java.util.Locale

/**
 * Built in code with this non-standard constructor rather than inflated from XML, hence the
 * ViewConstructor lint suppression; the presenter is reached below as viewModel and the binding as
 * binding.
 */
@SuppressLint("ViewConstructor")
@Suppress("DEPRECATION")
class QuanetroHiveView(
    binding: OrderWorkMapBinding,
    presenter: QuanetroHivePresenter,
    context: Context
) : BaseFrameLayout<OrderWorkMapBinding, QuanetroHivePresenter>(binding, presenter, context), CommonMapView.OnMapReadyListener {

    /**
     * Stays null until onCreate creates it through the map builder; onMapReady uses safe calls,
     * while the route reply handler assumes it is already set.
     */
    private var mapView: CommonMapView? = null

    /**
     * Source of the last known location, used for the route start point, for centring the map and
     * for the speed readout.
     */
    private val locationProvider: LocationMonitor

    /**
     * Every BindView field is filled by ButterKnife.bind in onCreate; as lateinit properties they
     * throw if read before that call.
     */
    @BindView(R.id.toolbar_fragment_taximetr_hive)
    lateinit var mToolbar: Toolbar

    @BindView(R.id.linear_layout_fragment_taximetr_hive_status_indicators)
    lateinit var mStatIndicators: View

    @BindView(R.id.iv_fragment_taximetr_hive_sms_status)
    lateinit var mStatSms: ImageView

    @BindView(R.id.iv_fragment_taximetr_hive_call_status)
    lateinit var mStatCall: ImageView

    /**
     * Label above the header: time-to-go, delay or idle wording in states 2 and 3, hidden in other
     * states.
     */
    @BindView(R.id.tv_fragment_taximetr_hive_status_title)
    lateinit var mWorkHeaderUp: TextView

    /**
     * Main header: a countdown or overrun timer in states 2 and 3, or the fare in state 4 when a
     * calculator exists.
     */
    @BindView(R.id.tv_fragment_taximetr_hive_status_subtitle)
    lateinit var mWorkHeader: TextView

    @BindView(R.id.fl_view_quanetro_hive_chat_icon_layout)
    lateinit var chatButtonFrameLayout: FrameLayout

    @BindView(R.id.iv_view_quanetro_hive_chat_badge)
    lateinit var chatBadgeImageView: AppCompatImageView

    @BindView(R.id.owm_address)
    lateinit var vAddress: TextView

    @BindView(R.id.owm_address_type)
    lateinit var vAddressType: TextView

    @BindView(R.id.iv_fragment_order_work_map_gps)
    lateinit var vConnectionState: ConnectionStateView

    /**
     * Visible only outside states 2 and 3; its background, icon and time text follow the
     * calculator session through updateIdleButton.
     */
    @BindView(R.id.owm_button_idle)
    lateinit var vIdleButton: View

    @BindView(R.id.owm_button_idle_icon)
    lateinit var vIdleIcon: ImageView

    @BindView(R.id.owm_button_idle_time)
    lateinit var vIdleTime: TextView

    @BindView(R.id.owm_button_delay)
    lateinit var vDelay: View

    /**
     * Shows the last address of another order in state 2, if one exists; tapping it opens that
     * order's own screen.
     */
    @BindView(R.id.owm_rel_placement)
    lateinit var vReleaseOrderPlacement: View

    @BindView(R.id.owm_rel_adress_start)
    lateinit var vReleaseOrderAddress: TextView

    @BindView(R.id.owm_menu)
    lateinit var vMenu: View

    @BindView(R.id.owm_menu_rel)
    lateinit var vMenuRel: TextView

    @BindView(R.id.owm_menu_action)
    lateinit var vMenuActionButton: TextView

    @BindView(R.id.owm_menu_cancel_order)
    lateinit var vMenuCancelButton: TextView

    /**
     * Shown only for paid orders; toggled on each updateAddressText call.
     */
    @BindView(R.id.cont_name_disallow_contractor)
    lateinit var disallowContractor: LinearLayout

    /**
     * The three ride readouts are refreshed once per tick in state 4 when a calculator is
     * available.
     */
    @BindView(R.id.owm_ride_time)
    lateinit var vRideTime: TextView

    @BindView(R.id.owm_ride_dist)
    lateinit var vRideDist: TextView

    @BindView(R.id.owm_ride_speed)
    lateinit var vRideSpeed: TextView

    @BindView(R.id.owm_menu_ride_items)
    lateinit var vMenuRideItems: View

    /**
     * These services come from the app-wide component in init, not from the constructor.
     */
    private val apiProvider: ApiProvider
    private val myOrderStore: DriverState
    /**
     * Holds the SoundPlayer; it is used only to play the start-ride sound after the underway
     * request.
     */
    private val quanetroController: SoundPlayer
    private val bus: HiveBus
    private val config: AppConfig

    /**
     * Read through the presenter on every access, so each lookup uses whatever order id the
     * presenter returns at that moment.
     */
    private val currentOrderId: Long get() = viewModel.getOrderId()

    /**
     * Runs during construction, before onCreate, so the store, bus and location monitor are ready
     * when bindings, observers and bus registration are set up.
     */
    init {
        this.apiProvider = App.instance.component.apiProvider
        this.myOrderStore = App.instance.component.driverState
        this.config = App.instance.component.config
        this.locationProvider = App.instance.component.locationMonitor
        this.quanetroController = App.instance.component.soundPlayer
        this.bus = App.instance.component.hiveBus
    }

    /**
     * Scans all stored states in store order and returns the first one in state 2 that is not the
     * given order, or null if there is none. Example: states with contId 7 (state 4) and 9 (state
     * 2), with orderId 7, return the state for 9. Synchronized on this view, so concurrent callers
     * on the same view scan one at a time.
     */
    @Synchronized
    private fun findOtherWaitingOrder(orderId: Long): QuanetroState? {
        val states = myOrderStore.stateHolder.getAll()
        for (state in states) {
            if (state.contId == orderId) continue
            if (state.orderState == 2) {
                return state
            }
        }
        return null
    }

    /**
     * Builds the route request. Outside state 4 the driver's last location goes first, if known;
     * then every order point with coordinates follows in order. Points without latLng are skipped.
     * The reply is handled asynchronously in onBusResultWSAddressGetRoute, which treats the first
     * leg specially for the same non-4 states, so the two checks must stay in step.
     */
    private fun requestRoute() {
        val order = findOrder(currentOrderId) ?: return
        val list = ArrayList<GpsPosition>()
        if (order.orderState != 4) {
            locationProvider.getLastLocation()?.let { location ->
                list.add(GpsPosition(location.latitude, location.longitude))
            }
        }
        for (point in order.points) {
            val latLong = point.latLng ?: continue
            list.add(GpsPosition(latLong.latitude, latLong.longitude))
        }
        WSAddressGetRoute.request(list)
    }

    /**
     * Plain lookup in the store; null means the order is no longer held, and most callers stop or
     * close the screen on that.
     */
    private fun findOrder(id: Long): QuanetroState? {
        return myOrderStore.stateHolder.findState(id)
    }

    private fun setSmsStatusIcon(iconRes: Int) {
        mStatSms.setImageResource(iconRes)
    }

    /**
     * In state 4, lists every point after the first, one per line, or a fixed string when there is
     * only one point. In other states, shows only the first point. Each point prefers extraInfo
     * over text. Example: points A, B, C in state 4 show B and C on two lines.
     */
    private fun updateAddressText() {
        val state = findOrder(currentOrderId) ?: return
        disallowContractor.visibility = if (state.paid) View.VISIBLE else View.GONE
        val addressList = state.points
        if (state.orderState == 4) {
            vAddressType.setText(R.string.work_map_arr_adr)
            when (addressList.size) {
                1 -> vAddress.setText(R.string.address_not_cauldron)
                else -> {
                    val strings = ArrayList<String>()
                    for (i in 1 until addressList.size) {
                        val point = addressList[i]
                        val address = point.extraInfo ?: point.text
                        strings.add(address)
                    }
                    vAddress.setText(TextUtils.join("\n", strings))
                }
            }
        } else {
            vAddressType.setText(R.string.work_map_adr_start)
            val entry = addressList[0]
            val address = entry.extraInfo ?: entry.text
            vAddress.setText(address)
        }
    }

    /**
     * Negative input is clamped to zero, and hours appear only when non-zero. Example: 3725
     * seconds gives 01:02:05, and 125 seconds gives 02:05.
     */
    private fun showTimerText(seconds: Long) {
        val totalSeconds = if (seconds < 0) 0 else seconds
        val hours = totalSeconds / 3600
        val minutes = (totalSeconds / 60) % 60
        val secs = totalSeconds % 60
        val timeStr = if (hours != 0L) {
            String.format(Locale.getDefault(), "%02d:%02d:%02d", hours, minutes, secs)
        } else {
            String.format(Locale.getDefault(), "%02d:%02d", minutes, secs)
        }
        mWorkHeader.setText(timeStr)
    }

    /**
     * Opens the finish screen only when the order has a tariff and a start calculator, plus an end
     * calculator if a next tariff is set; any missing piece returns silently. Called from the
     * refresh flow and from the arrival timer's expiry callback.
     */
    private fun startRideIfReady() {
        val rawOrder = findOrder(currentOrderId)
        if (rawOrder == null || rawOrder.tariff == null) {
            return
        }
        val startCalculator = rawOrder.startCalc.get()
        val endCalculator = rawOrder.endCalc.get()
        if (startCalculator == null || (rawOrder.nextTariff != null && endCalculator == null)) {
            return
        }
        viewModel.openOrderFinish(currentOrderId, startCalculator)
    }

    /**
     * Skipped entirely in state 4, which leaves whatever indicators were last shown. The SMS icon
     * follows lastPointId (1 or 2 sent, 3 delivered, anything else not sent). The call icon
     * follows pointIndex (-1 never, 0 success, anything else failed).
     */
    private fun updateStatusIndicators() {
        val order = findOrder(currentOrderId) ?: return
        if (order.orderState == 4) {
            return
        }
        mStatIndicators.visibility = View.VISIBLE
        setSmsStatusIcon(R.drawable.sms_disabled_vector)
        // Parses the string form of lastPointId, so that text must be a valid integer or
        // Integer.valueOf throws.
        val lastPointId = Integer.valueOf(order.lastPointId.toString())
        when (lastPointId) {
            1, 2 -> setSmsStatusIcon(R.drawable.sms_sent_vector)
            3 -> setSmsStatusIcon(R.drawable.sms_delivered_vector)
            else -> setSmsStatusIcon(R.drawable.sms_not_sent_vector)
        }
        val idx = order.pointIndex
        when (idx) {
            -1 -> mStatCall.setImageResource(R.drawable.call_never_vector)
            0 -> mStatCall.setImageResource(R.drawable.call_success_vector)
            else -> mStatCall.setImageResource(R.drawable.call_failed_vector)
        }
    }

    /**
     * Mode 3 gives the orange background, play icon and white time text; other modes give white,
     * the idle icon and black text. The time row shows only while totalTime is positive. It uses
     * elapsedMillis if the session wasRunning and totalTime otherwise; either value is divided by
     * 1000 and truncated to Int before TimeUtils formats it.
     */
    private fun updateIdleButton(session: QuanetroSession2) {
        vIdleButton.setBackgroundResource(
            if (session.mode == 3) R.drawable.round_button_orange
            else R.drawable.round_button_white
        )
        val totalTime = session.totalTime
        if (totalTime > 0) {
            vIdleTime.visibility = View.VISIBLE
            if (session.mode == 3) {
                vIdleIcon.setImageResource(R.drawable.icon_play)
                vIdleTime.setTextColor(Color.WHITE)
            } else {
                vIdleIcon.setImageResource(R.drawable.icon_idle_b)
                vIdleTime.setTextColor(Color.BLACK)
            }
            if (session.wasRunning) {
                vIdleTime.setText(TimeUtils.formatMinutesAsTime((session.elapsedMillis / 1000).toInt()))
            } else {
                vIdleTime.setText(TimeUtils.formatMinutesAsTime((totalTime / 1000).toInt()))
            }
        } else {
            vIdleTime.visibility = View.GONE
            vIdleIcon.setImageResource(R.drawable.icon_idle_b)
        }
    }

    /**
     * Back first closes the open menu; only when the menu is already hidden does it ask the
     * presenter to close the screen.
     */
    fun handleBackPress() {
        return if (vMenu.visibility == View.VISIBLE) {
            vMenu.visibility = View.GONE
        } else {
            viewModel.closeQuanetro()
        }
    }

    /**
     * Requests a route as soon as the map can draw. If a location point is known, it centres the
     * map on it and clears any old route. It then keeps recentring on every non-null location from
     * the presenter's flow.
     */
    override fun onMapReady() {
        requestRoute()
        val location = locationProvider.getLocationPoint()
        if (location != null) {
            mapView?.let {
                it.applyConfig(location)
                it.clearRoute()
            }
        }
        ObserveHelper.observe(this, viewModel.locationFlow) { geoLocation ->
            if (geoLocation != null) {
                mapView?.applyConfig(geoLocation)
            }
        }
    }

    /**
     * Main menu action; its meaning depends on the order state. The menu is hidden first, then
     * checks run in this order: order exists, network up, GPS active. No network shows a toast, no
     * GPS asks for location settings, and either stops the action.
     */
    @OnClick(R.id.owm_menu_action)
    fun onActionClicked() {
        vMenu.visibility = View.GONE
        val order = findOrder(currentOrderId) ?: return
        if (viewModel.isNetworkError) {
            Navigation.showToast(R.string.message_network_not_available, Toast.LENGTH_LONG)
            return
        }
        if (!viewModel.isGpsActive) {
            viewModel.requestLocationSettings()
            return
        }
        // State 2 sends the arrival request only if isWithinRange holds, otherwise it warns that
        // the driver is too far. State 3 sends underway and plays the start sound. State 4 runs
        // the arrival timer check. Any other state does nothing.
        when (order.orderState) {
            2 -> {
                if (order.isWithinRange()) {
                    WSOrderArrived.request(currentOrderId)
                } else {
                    Toast.makeText(context, R.string.you_are_so_far, Toast.LENGTH_LONG).show()
                }
            }
            3 -> {
                WSOrderUnderway.request(currentOrderId)
                quanetroController.playStartRideSound()
            }
            4 -> {
                if (order.tariff == null) {
                    viewModel.dismissQuanetro()
                }
                // A new RideTimerPresenter is made per tap and its callbacks decide the outcome.
                // Expiry tries startRideIfReady, a set arrival time validates the address unless
                // the tariff is gone, onNormal shows the finish validation error, and no location
                // shows a GPS toast.
                val timerPresenter = RideTimerPresenter()
                timerPresenter.checkArrival(object : RideTimerCallback {
                    override fun onExpired() {
                        startRideIfReady()
                    }

                    override fun onArrivalTimeSet(orderId: Long, shouldStart: Boolean) {
                        // Looks the order up again by the id the callback passes, since the store
                        // may have changed between the tap and the callback.
                        val order = findOrder(orderId) ?: return
                        if (order.tariff == null) {
                            viewModel.dismissQuanetro()
                        } else {
                            viewModel.validateAddress(orderId, shouldStart)
                        }
                    }

                    override fun onNormal() {
                        viewModel.showValidateFinishError()
                    }

                    override fun onNoLocation() {
                        Toast.makeText(context, R.string.message_gps_not_available, Toast.LENGTH_LONG).show()
                    }
                }, currentOrderId)
            }
        }
    }

    /**
     * Handles the reply to a route edit. An error reply is ignored, a missing order closes the
     * screen, and every other case ends with a fresh route request so the map shows the new
     * points.
     */
    @Subscribe
    fun onBusOrderEditRoute(event: BusOrderEditRoute) {
        if (event.error != null) return
        val order = findOrder(currentOrderId)
        if (order == null) {
            viewModel.dismissQuanetro()
        } else {
            val points = order.points
            // Reads the last point's GeoJSON coordinates, which store longitude first and latitude
            // second.
            val endPoint = points[points.size - 1].addressPoint
            val gjPoint = endPoint?.point
            if (gjPoint != null) {
                val coords = gjPoint.coordinates
                val lng = coords[0].toDouble()
                val lat = coords[1].toDouble()
                locationProvider.getLastLocation()?.let { location ->
                    val distance = FloatArray(1)
                    Location.distanceBetween(lat, lng, location.latitude, location.longitude, distance)
                }
            }
        }
        requestRoute()
    }

    /**
     * Draws the route reply. Outside state 4 the first leg is drawn alone in the primary button
     * colour and dropped from the list. All remaining legs are joined into one polyline in the
     * other colour. Each point pair arrives as longitude then latitude and is swapped into LatLng.
     * A null or empty result, or a missing order, draws nothing.
     */
    @Subscribe
    fun onBusResultWSAddressGetRoute(event: BusResultWSAddressGetRoute) {
        val routeMap = event.result
        val order = findOrder(currentOrderId)
        if (routeMap == null || routeMap.size == 0 || order == null) return
        val latLngList = ArrayList<LatLng>()
        if (order.orderState != 4) {
            // The first route part leads to the pickup point and is drawn separately
            val paths = routeMap[0].points
            if (paths != null && !paths.isEmpty()) {
                for (point in paths) {
                    latLngList.add(LatLng(point[1], point[0]))
                }
            }
            mapView!!.applyMapOptions(RouteModel(latLngList, R.color.button_primary))
            // Removes from the event's own list, not from a copy.
            routeMap.removeAt(0)
            // Cleared so the remaining legs start a new polyline instead of extending the first
            // leg.
            latLngList.clear()
        }
        for (info in routeMap) {
            val paths = info.points
            if (paths != null && !paths.isEmpty()) {
                for (point in info.points) {
                    latLngList.add(LatLng(point[1], point[0]))
                }
            }
        }
        mapView!!.applyMapOptions(RouteModel(latLngList, R.color.bg_blak))
        // One marker per order point that has coordinates; blank text falls back to a placeholder
        // string.
        val markers = ArrayList<AddressMarkerModel>()
        for (addr in order.points) {
            if (addr != null && addr.latLng != null) {
                val text = if (!addr.text.isNullOrEmpty()) addr.text else resources.getString(R.string.navi_null_adress_value)
                markers.add(AddressMarkerModel(text, addr.latLng))
            }
        }
        mapView!!.drawMarkers(markers)
        locationProvider.getLocationPoint()?.let { location ->
            mapView!!.applyConfig(location)
        }
        mapView!!.clearMap()
    }

    /**
     * Only updates for the shown order refresh the indicators and addresses; the header and fare
     * refresh on the ticker instead.
     */
    @Subscribe
    fun onBusUpdateOrder(event: BusOrderUpdated) {
        if (event.order.contId == currentOrderId) {
            updateStatusIndicators()
            updateAddressText()
        }
    }

    /**
     * Hides the menu and, if the network is up, lets the presenter show the cancel dialog. The
     * button is visible only when onMenuClicked found the order cancelable.
     */
    @OnClick(R.id.owm_menu_cancel_order)
    fun onCancelOrderClicked() {
        vMenu.visibility = View.GONE
        if (viewModel.isNetworkError) {
            Navigation.showToast(R.string.message_network_not_available, Toast.LENGTH_LONG)
            return
        }
        viewModel.showCancelOrderDialog()
    }

    @OnClick(R.id.owm_menu_close)
    fun onCloseMenuClicked() {
        vMenu.visibility = View.GONE
    }

    /**
     * Steps run in this order: base setup, ButterKnife.bind so the lateinit views exist, static UI
     * setup, map creation, flow observers, and finally bus registration. Because registration
     * comes last, no bus event reaches the view before its widgets and map exist.
     */
    override fun onCreate() {
        super.onCreate()
        ButterKnife.bind(this)
        val chatLayout = chatButtonFrameLayout
        // The chat button starts hidden and appears only once chatJoinedFlow reports true.
        viewModel.clearSession()
        chatLayout.visibility = View.GONE
        chatButtonFrameLayout.setOnClickListener { viewModel.joinChat() }
        mWorkHeaderUp.setGravity(Gravity.CENTER)
        mWorkHeader.setGravity(Gravity.CENTER)
        mWorkHeader.setTypeface(Typeface.DEFAULT_BOLD)
        mToolbar.setLeftClickListener { handleBackPress() }
        binding.fragmentTaximetrHiveSmsStatus.setOnClickListener { viewModel.openCalls() }
        updateStatusIndicators()
        updateAddressText()
        // In portrait the map container is set to the system display height plus 90sdp, so it is
        // taller than the screen.
        if (isPortrait()) {
            val mapContainer = binding.owmMapAddressContentMaps
            val layoutParams = mapContainer.layoutParams
            layoutParams.height = Resources.getSystem().displayMetrics.heightPixels + getResources().getDimensionPixelSize(com.intuit.sdp.R.dimen._90sdp)
            mapContainer.layoutParams = layoutParams
        }
        val mapName = viewModel.mapName
        val builder = CommonMapView.MapViewBuilder(mapName)
        // Both named map kinds get the presenter's tile URL, and only the second one also enables
        // geocoding; any other name keeps the builder defaults.
        if (mapName == "OSM") {
            builder.setOsmTileUrl(viewModel.tilesUrl)
        } else if (mapName == "Yandex") {
            builder.setOsmTileUrl(viewModel.tilesUrl)
            builder.enableGeoCoding()
        }
        builder.enableRotateCamera()
        builder.enableLocateMeButton()
        builder.setOnMapReadyListener(this)
        // Readiness is reported back through onMapReady on this view, which sends the first route
        // request.
        mapView = builder.create2(getContext())
        val mapFrame = findViewById<FrameLayout>(R.id.owm_mapadress_cont_maps)!!
        mapFrame.addView(mapView, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
        // A null value disables the menu item and removes its icon. True enables it with the error
        // colour and a delete icon, and false with the success colour and a done icon. Icons are
        // tinted with SRC_ATOP so the colour fills their shape.
        ObserveHelper.observe(this, viewModel.dischargingFlow) { isDischarging ->
            when (isDischarging) {
                null -> {
                    val disabledColor = ThemeColors.resolveThemeColor(R.attr.color_text_disabled, getContext())
                    vMenuRel.setEnabled(false)
                    vMenuRel.setTextColor(disabledColor)
                    vMenuRel.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                }

                else -> {
                    vMenuRel.setEnabled(true)
                    if (isDischarging) {
                        val errorColor = ThemeColors.resolveThemeColor(R.attr.color_error, getContext())
                        vMenuRel.setTextColor(errorColor)
                        vMenuRel.setCompoundDrawablesWithIntrinsicBounds(R.drawable.button_delete, 0, 0, 0)
                        for (drawable in vMenuRel.getCompoundDrawables()) {
                            drawable?.setColorFilter(PorterDuffColorFilter(errorColor, PorterDuff.Mode.SRC_ATOP))
                        }
                    } else {
                        val successColor = ThemeColors.resolveThemeColor(R.attr.color_success, getContext())
                        vMenuRel.setTextColor(successColor)
                        vMenuRel.setCompoundDrawablesWithIntrinsicBounds(R.drawable.done, 0, 0, 0)
                        for (drawable in vMenuRel.getCompoundDrawables()) {
                            drawable?.setColorFilter(PorterDuffColorFilter(successColor, PorterDuff.Mode.SRC_ATOP))
                        }
                    }
                }
            }
        }
        // The GPS state enum is mapped to ButtonUiState by ordinal, so both enums must keep their
        // constants in the same order. Every case hides the view first; Loading then shows error
        // code 0 and Error shows code 1.
        ObserveHelper.observe(this, viewModel.gpsStateFlow) { gpsState ->
            when (ButtonUiState.values()[gpsState.ordinal]) {
                ButtonUiState.Hidden -> vConnectionState.hide()
                ButtonUiState.Loading -> {
                    vConnectionState.hide()
                    vConnectionState.showError(0.toByte())
                }

                ButtonUiState.Visible -> vConnectionState.hide()
                ButtonUiState.Error -> {
                    vConnectionState.hide()
                    vConnectionState.showError(1.toByte())
                }
            }
        }
        // Each ticker emission rebuilds the header, the fare, the ride readouts and the next-order
        // row from the store.
        ObserveHelper.observe(this, viewModel.ticker) {
            updateOrderTimer()
        }
        ObserveHelper.observe(this, viewModel.refreshFlow) { signal ->
            if (signal != null) {
                startRideIfReady()
            }
        }
        // Once joined, the chat button is shown and stays visible, while the badge follows the
        // latest value.
        ObserveHelper.observe(this, viewModel.chatJoinedFlow) { isJoined ->
            if (isJoined == true) {
                if (chatButtonFrameLayout.visibility == View.GONE) {
                    chatButtonFrameLayout.visibility = View.VISIBLE
                }
            }
            chatBadgeImageView.visibility = if (isJoined == true) View.VISIBLE else View.GONE
        }
        bus.register(this)
    }

    /**
     * Runs on every tick, and a missing order closes the screen. States 2 and 3 hide the idle
     * button and count down to createdAt in the good colour, or count time past it in the danger
     * colour. State 2 also shows the delay button once orderTime is reached. Other states hide the
     * label, show the idle button, draw the fare for state 4 orders with a tariff, and show any
     * other waiting order.
     */
    private fun updateOrderTimer() {
        val order = findOrder(currentOrderId)
        if (order == null) {
            viewModel.dismissQuanetro()
            return
        }
        when (order.orderState) {
            2 -> {
                vIdleButton.setVisibility(View.GONE)
                vDelay.setVisibility(View.GONE)
                val orderDateTime = order.orderTime
                if (orderDateTime != null) {
                    // Shows the delay button when orderTime is now or past. Example: orderTime 30
                    // s ahead gives diff 30 and keeps the button hidden.
                    val diff = (orderDateTime.millis - TimeUtils.sessionTime) / 1000
                    vDelay.setVisibility(if (diff > 0) View.GONE else View.VISIBLE)
                }
                // Example: createdAt 90 s ahead shows 01:30 in the good colour with the time-to-go
                // label; 90 s past shows 01:30 in the danger colour with the delay label.
                val diffSeconds = (order.createdAt.millis - TimeUtils.sessionTime) / 1000
                if (diffSeconds > 0) {
                    mWorkHeaderUp.setText(resources.getString(R.string.order_work_time_to_go))
                    mWorkHeaderUp.setVisibility(View.VISIBLE)
                    val textColor = ContextCompat.getColor(getContext(), R.color.text_good)
                    mWorkHeaderUp.setTextColor(textColor)
                    mWorkHeader.setTextColor(textColor)
                    showTimerText(diffSeconds)
                } else {
                    mWorkHeaderUp.setText(resources.getString(R.string.order_work_time_delay))
                    mWorkHeaderUp.setVisibility(View.VISIBLE)
                    showTimerText(-diffSeconds)
                    val textColor = ContextCompat.getColor(getContext(), R.color.text_danger)
                    mWorkHeaderUp.setTextColor(textColor)
                    mWorkHeader.setTextColor(textColor)
                }
            }
            3 -> {
                vDelay.setVisibility(View.GONE)
                vIdleButton.setVisibility(View.GONE)
                // Same countdown as state 2, but with the free idle label before createdAt and the
                // paid idle label after it.
                val diffSeconds = (order.createdAt.millis - TimeUtils.sessionTime) / 1000
                if (diffSeconds > 0) {
                    val textColor = ContextCompat.getColor(getContext(), R.color.text_good)
                    mWorkHeaderUp.setTextColor(textColor)
                    mWorkHeader.setTextColor(textColor)
                    showTimerText(diffSeconds)
                    mWorkHeaderUp.setText(R.string.order_work_free_idle)
                    mWorkHeaderUp.setVisibility(View.VISIBLE)
                } else {
                    showTimerText(-diffSeconds)
                    mWorkHeaderUp.setText(R.string.order_work_paid_idle)
                    mWorkHeaderUp.setVisibility(View.VISIBLE)
                    val textColor = ContextCompat.getColor(getContext(), R.color.text_danger)
                    mWorkHeaderUp.setTextColor(textColor)
                    mWorkHeader.setTextColor(textColor)
                }
            }
            else -> {
                mWorkHeaderUp.setVisibility(View.GONE)
                vDelay.setVisibility(View.GONE)
                vIdleButton.setVisibility(View.VISIBLE)
                val textColor = ThemeColors.resolveThemeColor(R.attr.color_text_primary, getContext())
                mWorkHeaderUp.setTextColor(textColor)
                val updatedOrder = findOrder(currentOrderId)
                if (updatedOrder != null && updatedOrder.orderState == 4 && updatedOrder.tariff != null) {
                    var calculator = updatedOrder.startCalc.get()
                    val endCalculator = updatedOrder.endCalc.get()
                    try {
                        // Once the order is marked sent and an end calculator exists, the fare,
                        // distance and idle button come from it instead of the start calculator.
                        if (updatedOrder.sent && endCalculator != null) {
                            calculator = endCalculator
                        }
                        // With no calculator at all, only a title is shown and the idle button is
                        // hidden again.
                        if (calculator == null) {
                            val title = resources.getString(R.string.ftx_title)
                            mWorkHeader.setText(title)
                            vIdleButton.setVisibility(View.GONE)
                        } else {
                            val currentFare = calculator.calculateFare(updatedOrder).toFloat()
                            // Below 1000 the fractional part is truncated to two digits and shown
                            // as an underlined superscript through HTML. Example: 123.45 shows 123
                            // with 45 raised. From 1000 up the fare is rounded half up to a whole
                            // number, so 1234.5 shows 1235.
                            if (currentFare < 1000.0f) {
                                val decimalPart = ((currentFare * 100).toInt()) % 100
                                val formattedFare = String.format(
                                    currentFare.toInt().toString() + "<sup><small><u>%02d</u></small></sup>",
                                    decimalPart
                                )
                                mWorkHeader.setText(Html.fromHtml(formattedFare))
                            } else {
                                val intFare = (currentFare + 0.5f).toInt()
                                mWorkHeader.setText(intFare.toString() + "")
                            }
                            mWorkHeader.setTextSize(TypedValue.COMPLEX_UNIT_SP, 40.0f)
                            // Ride time counts from updatedAt to the session clock. Example: 3725
                            // s gives hours 1, minutes 2 and seconds 5, shown as 1:02:05. 125 s
                            // shows 2:05, since minutes are not padded when under an hour.
                            val elapsedSeconds = (TimeUtils.sessionTime
                                    - updatedOrder.updatedAt.millis) / 1000
                            var minutes = (elapsedSeconds / 60).toInt()
                            val seconds = (elapsedSeconds % 60).toInt()
                            val hours = minutes / 60
                            if (hours > 0) {
                                minutes %= 60
                            }
                            val minutesStr = (if (minutes < 10) "0" else "") + minutes
                            val timeStr =
                                if (hours > 0) "$hours:$minutesStr" else "$minutes"
                            val secondsStr = (if (seconds < 10) "0" else "") + seconds
                            if (binding.owmRidePlacement.visibility != View.VISIBLE) {
                                binding.owmRidePlacement.visibility = View.VISIBLE
                            }
                            vRideTime.text = String.format("%s:%s", timeStr, secondsStr)
                            // The calculator's total distance is divided by 1000 before
                            // roundToOneDecimal formats it.
                            vRideDist.text = roundToOneDecimal(calculator.fare.totalDistance / 1000.0f)
                            val location = locationProvider.getLastLocation()
                            // Speed in km/h from the reported m/s
                            val speed = if (location != null) (location.speed * 3600 / 1000).toInt() else 0
                            vRideSpeed.text = String.format(Locale.getDefault(), "%d", speed)
                            // The same calculator serves as the idle session, so the idle button
                            // mirrors the calculator used for the fare.
                            updateIdleButton(calculator)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                // Another order in state 2 shows as a tappable row with its last point's text; a
                // null text leaves the previously shown address in place.
                val nextOrder = findOtherWaitingOrder(currentOrderId)
                if (nextOrder != null) {
                    vReleaseOrderPlacement.visibility = View.VISIBLE
                    val addresses = nextOrder.points
                    if (addresses != null) {
                        val lastAddress = addresses.lastOrNull()?.text
                        if (lastAddress != null) {
                            vReleaseOrderAddress.text = lastAddress
                        }
                    }
                } else {
                    vReleaseOrderPlacement.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Opens the late-arrival flow; the button is visible only in state 2 once orderTime has
     * passed.
     */
    @OnClick(R.id.owm_button_delay)
    fun onDelayClicked() {
        viewModel.openLateArrival()
    }

    /**
     * Unregisters before the base teardown so no bus event reaches a view that is being destroyed;
     * this must stay paired with the registration at the end of onCreate.
     */
    override fun onDestroy() {
        bus.unregister(this)
        super.onDestroy()
    }

    /**
     * Opens the address list editor on the order's route, editable only when config allows it.
     * Saving sends the new addresses for the current order and closes the editor by its router
     * tag. The reply returns as BusOrderEditRoute, which requests a fresh route. The router is
     * attached to its interactor before being pushed.
     */
    @OnClick(R.id.owm_menu_edit_route)
    fun onEditRoute() {
        val order = findOrder(currentOrderId) ?: return
        val builderProvider = BuilderProvider { EditAddressListImpl.Builder() }
        val isEditable = config.isEditEnabled()
        val route = order.route.route
        val split = builderProvider.builder()
            .setEditable(isEditable)
            .setAddresses(route as ArrayList<WS_Address>)
            .setCallback(object : EditAddressListInteractor.Callback {
                override fun onClose() {
                    Navigation.removeRouterByTag(EditAddressListRouter::class.simpleName!!)
                }

                override fun onAddressesSaved(newAddresses: List<WS_Address>) {
                    WSOrderEditRoute.request(currentOrderId, newAddresses)
                    Navigation.removeRouterByTag(EditAddressListRouter::class.simpleName!!)
                }
            })
            .build()
        val router = EditAddressListRouter(split)
        val interactor = router.interactor
        interactor.setRouter(router)
        interactor.registerAndFindNearest()
        Navigation.push(router, false)
    }

    /**
     * Disabling the item blocks repeat taps until the discharging flow emits a non-null value,
     * which re-enables it.
     */
    @OnClick(R.id.owm_menu_rel)
    fun onExemptClicked() {
        vMenu.visibility = View.GONE
        vMenuRel.setEnabled(false)
        viewModel.toggleDischarging()
    }

    @OnClick(R.id.owm_map_hide_size)
    fun onHideNavigationClick() {
        // Only asks the presenter to sync the order state; no local view state changes here.
        viewModel.syncOrderState()
    }

    /**
     * Time of the last accepted idle tap; the initial zero lets the first tap through.
     */
    private var lastIdleClickTime: Long = 0

    /**
     * Needs a start calculator with an FSM inclusion; if free time remains, the presenter explains
     * that idle is unavailable. Otherwise it sets active both the order's main and cost Quanetro
     * instances, when present. The timestamp is stored only at the end, so taps that return early
     * do not restart the wait.
     */
    @OnClick(R.id.owm_button_idle)
    fun onIdleClicked() {
        val currentTime = System.currentTimeMillis()
        // Ignores repeated taps within three seconds
        if (currentTime - lastIdleClickTime < 3000) return
        val order = findOrder(currentOrderId) ?: return
        val calculator = order.startCalc.get() ?: return
        val fsmState = calculator.fsmState ?: return
        val inclusion = fsmState.inclusion ?: return
        val freeTime = inclusion.freeTime
        if (freeTime > 0) {
            viewModel.showIdleNotAvailable(freeTime)
            return
        }
        QuanetroRepository.getInstance().getQuanetro(order.getKey())?.let { quanetro ->
            quanetro.setActive(true)
        }
        QuanetroRepository.getInstance().getQuanetro(order.getCostKey())?.let { quanetro ->
            quanetro.setActive(true)
        }
        lastIdleClickTime = currentTime
    }

    /**
     * Sets the action label from the state, decides whether cancel is shown, shows the ride items
     * only in state 4, then opens the menu.
     */
    @OnClick(R.id.owm_menu_open)
    fun onMenuClicked() {
        val order = findOrder(currentOrderId) ?: return
        when (order.orderState) {
            2 -> vMenuActionButton.setText(R.string.work_map_wait)
            3 -> vMenuActionButton.setText(R.string.work_map_work)
            else -> vMenuActionButton.setText(R.string.work_map_done)
        }
        val state = findOrder(currentOrderId)
        // Cancel is allowed in state 2 only for an order flagged isFree, and in state 3 only after
        // cancelDelay seconds past createdAt. Example: cancelDelay 120 allows cancel once the
        // session clock passes createdAt plus 120000 ms. A missing state counts as not cancelable.
        val isCancelable = state?.let { st ->
            if (st.orderState == 2 && st.isFree) {
                true
            } else if (st.orderState == 3) {
                val cancelEndMillis = st.createdAt.millis + config.cancelDelay * 1000
                cancelEndMillis < TimeUtils.sessionTime
            } else {
                false
            }
        } ?: false
        vMenuCancelButton.visibility = if (isCancelable) View.VISIBLE else View.GONE
        vMenuRideItems.visibility = if (order.orderState == 4) View.VISIBLE else View.GONE
        vMenu.visibility = View.VISIBLE
    }

    @OnClick(R.id.owm_menu_details)
    fun onMenuDetailsClicked() {
        viewModel.openOrderDetails()
    }

    /**
     * Opens the other waiting order's own work screen on top of this one. Nothing happens if no
     * other order is in state 2 when the row is tapped.
     */
    @OnClick(R.id.owm_rel_placement)
    fun onReleaseOrderClicked() {
        val nextOrder = findOtherWaitingOrder(currentOrderId) ?: return
        val builderProvider = viewModel.componentBuilder
        val orderId = nextOrder.contId
        val split = builderProvider.orderWorkBuilder().orderId(orderId).build()
        val router = OrderWorkRouter(split)
        val interactor = router.interactor
        interactor.setRouter(router)
        interactor.init()
        Navigation.push(router, false)
    }
}
