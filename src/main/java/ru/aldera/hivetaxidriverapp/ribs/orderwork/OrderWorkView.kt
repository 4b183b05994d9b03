/*
 * Runs the screen for an order in progress. It connects the sliding details panel and the action,
 * cancel, late-arrival, call, chat and navigator controls to the view model, embeds a map built
 * from view-model settings, and keeps the labels, address list, markers, timer and route in step
 * with view-model flows. onCreate must run first, because it finds the panel views, creates the
 * map and starts the order, timer, route, GPS and chat observations. Location collection and the
 * route request wait for onMapReady. updateOrder and drawRoute skip map work while mapView is
 * still null.
 */
package ru.aldera.hivetaxidriverapp.ribs.orderwork

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import app.binding.OrderWorkBinding
import app.click.ViewClickListener
import app.di3.OrderWork
import app.domain.store.QuanetroState
import app.gps.GpsState
import app.ui.util.TimeUtils
import com.google.android.gms.maps.model.LatLng
import com.hivetaxi.driver.mayshahrisabz.R
import com.sothree.slidinguppanel.SlidingUpPanelLayout
import ru.aldera.hivetaxidriverapp.common.baserib.BaseFrameLayout
import ru.aldera.hivetaxidriverapp.data.network.socket.models.WS_RoutePartInfo
import ru.aldera.hivetaxidriverapp.ribs.maps.CommonMapView
import ru.aldera.hivetaxidriverapp.ribs.maps.ViewTouchListener
import ui.map2.AddressMarkerModel
import ui.map2.RouteModel
import java.util.Locale

@SuppressLint("ViewConstructor")
class OrderWorkView(
    binding: OrderWorkBinding,
    orderWork: OrderWork,
    context: Context
) : BaseFrameLayout<OrderWorkBinding, OrderWork>(binding, orderWork, context), CommonMapView.OnMapReadyListener {

    /**
     * Assigned once in onCreate after the builder creates the map; until then every map update in
     * this class is skipped.
     */
    var mapView: CommonMapView? = null
        private set

    /**
     * Looked up by id in onCreate; it stays null if the layout lacks the id, and every use goes
     * through a safe call.
     */
    var slidingPanel: SlidingUpPanelLayout? = null
        private set

    var overlay: View? = null
        private set

    override fun onCreate() {
        super.onCreate()
        // The panel listener and the overlay click listener receive this view, so they act on the
        // same panel instance.
        slidingPanel = findViewById(R.id.sl_panel)
        overlay = findViewById(R.id.show_panel)
        slidingPanel?.addPanelSlideListener(OrderWorkPanelListener(this))
        overlay?.setOnClickListener(ViewClickListener(this, 8))
        // The hide button may be absent from the layout, hence the safe call; tapping it only
        // collapses the panel.
        findViewById<View>(R.id.hide_panel)?.setOnClickListener {
            slidingPanel?.panelState = SlidingUpPanelLayout.PanelState.COLLAPSED
        }

        binding.toolbar.setLeftClickListener { onBackClicked(this) }
        binding.actionButton.setOnClickListener { onActionClicked() }
        binding.cancelButton.setOnClickListener { viewModel.requestCancelOrder() }
        binding.setTimeDelayContainer.setOnClickListener { viewModel.openLateArrival() }
        binding.phoneContainer.setOnClickListener { viewModel.openCalls() }
        // Call availability is decided once here and is not re-evaluated on later order updates.
        binding.phoneContainer.visibility = if (viewModel.isCallAllowed()) View.VISIBLE else View.GONE
        // Starts hidden; only the observeChatJoined emission further down can show it.
        binding.chatIconContainer.visibility = View.GONE
        binding.chatIconContainer.setOnClickListener { viewModel.openChatIfJoined() }
        binding.navigatorButton.setOnClickListener { viewModel.openNextRoutePoint() }
        binding.cashLessOrderInfoIcon.visibility = if (viewModel.isPaymentEnabled()) View.VISIBLE else View.GONE

        val mapName = viewModel.getMapName()
        val builder = CommonMapView.MapViewBuilder(mapName)
        // Only the "OSM" map name gets a custom tile URL; any other name uses the builder's
        // defaults.
        if (mapName == "OSM") {
            builder.setOsmTileUrl(viewModel.getTilesUrl())
        }
        builder.enableLocateMeButton()
        builder.setOnMapReadyListener(this)
        // Without a last known location the builder's default camera position is used.
        viewModel.getLastLocation()?.let { builder.setCameraPosition(it) }
        val map = builder.create2(context)
        mapView = map
        // The map fills the container at full width and height.
        binding.mapsContainer.addView(map, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
        binding.mapsContainer.setOnTouchListener(ViewTouchListener(this, 1))

        // Renders the current order at once, so the screen is filled before the first update
        // arrives.
        viewModel.getOrder()?.let { updateOrder(it) }
        observe(viewModel.getOrderUpdates()) { updateOrder(it) }
        // The emitted value is ignored; each emission just recomputes the timer from getOrder().
        observe(viewModel.getOrderIdFlow()) { updateTimer() }
        observe(viewModel.getRouteParts()) { drawRoute(it) }
        // GPS_ERROR and NETWORK_ERROR show different error codes on the icon; any other state
        // hides it.
        observe(viewModel.getGpsStateFlow()) { state ->
            when (state) {
                GpsState.GPS_ERROR -> binding.gpsIcon.showError(1.toByte())
                GpsState.NETWORK_ERROR -> binding.gpsIcon.showError(0.toByte())
                else -> binding.gpsIcon.hide()
            }
        }
        // The chat icon and its badge always share one visibility.
        observe(viewModel.observeChatJoined()) { joined ->
            binding.chatIconContainer.visibility = if (joined) View.VISIBLE else View.GONE
            binding.chatBadgeIcon.visibility = if (joined) View.VISIBLE else View.GONE
        }
    }

    override fun onMapReady() {
        // Location collection starts only once the map exists, and the route is requested only if
        // routes are enabled and no request has been made yet.
        observe(viewModel.observeLocation(), OrderWorkLocationCollector(viewModel, this))
        if (viewModel.isRouteEnabled() && !viewModel.isRouteRequested()) {
            viewModel.requestRoute()
        }
    }

    override fun onDestroy() {
        // The view model is told first, and only then does the base teardown run.
        viewModel.onViewDestroyed()
        super.onDestroy()
    }

    private fun updateOrder(order: QuanetroState) {
        // Order state 2 selects the waiting label, the time-to-go text and the late-arrival
        // control; any other state uses the work label and the free-idle text.
        binding.actionButton.setText(if (order.orderState == 2) R.string.work_map_wait else R.string.work_map_work)
        binding.stateText.setText(if (order.orderState == 2) R.string.order_work_time_to_go else R.string.order_work_free_idle)
        binding.cancelButton.visibility = if (viewModel.canCancelOrder()) View.VISIBLE else View.GONE
        binding.setTimeDelayContainer.visibility = if (order.orderState == 2) View.VISIBLE else View.GONE
        val preorderTime = order.orderTime
        if (preorderTime != null) {
            binding.preorderTimeContainer.visibility = View.VISIBLE
            // A preorder time of 14:05 shows as "14:05"; without a preorder time the whole
            // container is hidden.
            binding.preTimeText.text = preorderTime.toString("HH:mm")
        } else {
            binding.preorderTimeContainer.visibility = View.GONE
        }
        // Missing texts become blank, so values from an earlier order don't linger.
        binding.supplyDistanceText.text = order.routeDistanceText ?: ""
        binding.trackDistanceText.text = order.distanceKmText ?: ""
        binding.totalValue.text = order.totalText ?: ""
        // The list is rebuilt from scratch on each call, so repeated updates never duplicate rows.
        binding.addressList.removeAllViews()
        for (entry in order.points) {
            val text = android.widget.TextView(context)
            text.text = entry.text
            binding.addressList.addView(text)
        }
        mapView?.let { map ->
            val markers = ArrayList<AddressMarkerModel>()
            for (entry in order.points) {
                // A point without coordinates is still listed as text but gets no map marker.
                val latLng = entry.latLng ?: continue
                markers.add(AddressMarkerModel(entry.text, latLng))
            }
            map.drawMarkers(markers)
        }
    }

    private fun updateTimer() {
        val order = viewModel.getOrder() ?: return
        // Example: createdAt 125,000 ms after sessionTime gives 125 s, shown as "02" and "05" in
        // the good colour, while -65,000 ms gives 01:05 in the danger colour. Integer division
        // truncates toward zero, so -1,500 ms becomes -1, and exactly 0 counts as late.
        val seconds = (order.createdAt.millis - TimeUtils.sessionTime) / 1000
        val color = if (seconds > 0) R.color.text_good else R.color.text_danger
        val total = Math.abs(seconds)
        binding.timerText.text = String.format(Locale.getDefault(), "%02d", total / 60)
        binding.timerSecText.text = String.format(Locale.getDefault(), "%02d", total % 60)
        binding.timerText.setTextColor(ContextCompat.getColor(context, color))
        binding.timerSecText.setTextColor(ContextCompat.getColor(context, color))
        // In state 3 the label switches from free idle to paid idle once the time runs out;
        // otherwise it switches from time-to-go to delay.
        if (order.orderState == 3) {
            binding.stateText.setText(if (seconds > 0) R.string.order_work_free_idle else R.string.order_work_paid_idle)
        } else {
            binding.stateText.setText(if (seconds > 0) R.string.order_work_time_to_go else R.string.order_work_time_delay)
        }
        binding.cancelButton.visibility = if (viewModel.canCancelOrder()) View.VISIBLE else View.GONE
    }

    private fun drawRoute(parts: ArrayList<WS_RoutePartInfo>?) {
        val map = mapView ?: return
        // A null or empty list removes any drawn route instead of leaving a stale one.
        if (parts.isNullOrEmpty()) {
            map.clearRoute()
            return
        }
        val latLngList = ArrayList<LatLng>()
        for (part in parts) {
            // Parts without points are skipped, and the remaining parts join into one polyline.
            val points = part.points ?: continue
            for (point in points) {
                // Each point stores longitude first, so [69.2, 41.3] becomes LatLng(41.3, 69.2).
                latLngList.add(LatLng(point[1], point[0]))
            }
        }
        map.applyMapOptions(RouteModel(latLngList, R.color.button_primary))
    }

    fun onActionClicked() {
        viewModel.requestArrival()
    }

    fun onCloseClick() {
        // Despite the name, this expands the panel.
        slidingPanel?.panelState = SlidingUpPanelLayout.PanelState.EXPANDED
    }

    private fun exit() {
        viewModel.exitOrder()
    }

    companion object {

        @JvmStatic
        fun onBackClicked(view: OrderWorkView?) {
            view?.exit()
        }

        @JvmStatic
        fun hideOverlays(view: OrderWorkView, touched: View) {
            // Only an expanded panel is collapsed; any other panel state is left alone.
            if (view.slidingPanel?.panelState == SlidingUpPanelLayout.PanelState.EXPANDED) {
                view.slidingPanel?.panelState = SlidingUpPanelLayout.PanelState.COLLAPSED
            }
        }
    }
}
