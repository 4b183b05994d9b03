/*
 * Draws the driver app's map with the Google Maps SDK behind the shared CommonMapView interface.
 * The init block requests the map asynchronously, and onMapReady configures it, applies the style
 * and only then stores it in googleMap and tells the ready listener. Until then most operations
 * return early or skip their map calls through null checks. The driver's location marker is
 * animated between fixes. Free-order markers are kept by order id, and the companion handlers
 * share selectedOrderTag to restore their info windows. The MapView lifecycle is driven by window
 * attach and detach instead of by a host screen.
 */
package ru.aldera.hivetaxidriverapp.ribs.maps

import android.annotation.SuppressLint
import app.ui.util.isLightTheme
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.collection.LongSparseArray
import androidx.core.content.ContextCompat
import app.binding.MapGoogleBinding
import app.model3.GeoLocation
import com.google.android.gms.maps.CameraUpdateFactory.newCameraPosition
import com.google.android.gms.maps.CameraUpdateFactory.newLatLngBounds
import com.google.android.gms.maps.CameraUpdateFactory.newLatLngZoom
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.BitmapDescriptorFactory.fromBitmap
import com.google.android.gms.maps.model.CameraPosition.Builder
import com.google.android.gms.maps.model.CameraPosition.fromLatLngZoom
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PolygonOptions
import com.google.android.gms.maps.model.PolylineOptions
import com.hivetaxi.driver.mayshahrisabz.R
import ui.map2.AddressMarkerModel
import ui.map2.RouteModel

/**
 * Adds no constructor of its own beyond the base class parameters; it is both the map-ready
 * callback and the click listener for the overlay cards.
 */
@SuppressLint("ViewConstructor")
internal class GoogleMapView(
    context: Context,
    config: CommonMapView.MapViewConfig,
    mapReadyListener: CommonMapView.OnMapReadyListener?,
    pinMoveListener: CommonMapView.OnPinPositionChangedListener?,
    freeOrderClickListener: CommonMapView.OnFreeOrderClickListener?
) : CommonMapView(
    context,
    viewConfig = config,
    mapReadyListener = mapReadyListener,
    pinPositionListener = pinMoveListener,
    freeOrderClickListener = freeOrderClickListener
), OnMapReadyCallback,
    View.OnClickListener {

    /**
     * Inflating with this as parent puts the MapView and overlay cards inside this view.
     */
    private val binding = MapGoogleBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Free-order markers keyed by order id, so removeOrderMarker and handleMapClick can find a
     * marker from the id alone.
     */
    private val orderMarkers = LongSparseArray<Marker>()

    /**
     * Null until onMapReady finishes configuring the map; every map operation checks it first.
     */
    private var googleMap: GoogleMap? = null
    private var locationMarker: Marker? = null
    private var clientMarker: Marker? = null
    /**
     * Written by handleMarkerClick and read by handleMapClick, so a map tap can reopen the last
     * chosen order's info window.
     */
    private var selectedOrderTag: FreeOrderMarkerTag? = null
    /**
     * Set once the create, start and resume calls succeed, so later attaches skip them.
     */
    private var mapCreated = false

    init {
        binding.styleCard.setOnClickListener(this)
        binding.googleMap.getMapAsync(this)
    }

    /**
     * Rasterises the drawable at its intrinsic size into an ARGB bitmap, because the marker icons
     * here are built from bitmaps; returns null when the resource can't be loaded.
     */
    private fun createVectorDescriptor(@DrawableRes resId: Int): BitmapDescriptor? {
        val vectorDrawable = AppCompatResources.getDrawable(context, resId) ?: return null
        vectorDrawable.setBounds(0, 0, vectorDrawable.intrinsicWidth, vectorDrawable.intrinsicHeight)
        val bitmap = Bitmap.createBitmap(
            vectorDrawable.intrinsicWidth,
            vectorDrawable.intrinsicHeight,
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        vectorDrawable.draw(canvas)
        return BitmapDescriptorFactory.fromBitmap(bitmap)
    }

    /**
     * Mode 1 forces the plain style and mode 2 the night style; any other stored mode follows the
     * app theme. The centre pin is tinted whenever the night style ends up active. For example,
     * mode 0 on a dark theme gives night plus tint, while mode 1 on a dark theme gives plain with
     * the tint cleared.
     */
    private fun applyMapStyle(map: GoogleMap) {
        val mode = mapStyle
        val isDark = !isLightTheme(context)

        // 1 - plain style, 2 - night style, otherwise chosen by the theme check
        val styleOptions: MapStyleOptions? = when (mode) {
            1 -> null
            2 -> MapStyleOptions.loadRawResourceStyle(
                context,
                R.raw.mapstyle_night
            )
            else -> {
                val nightStyle = MapStyleOptions.loadRawResourceStyle(context, R.raw.mapstyle_night)
                if (isDark) nightStyle else null
            }
        }
        map.setMapStyle(
            styleOptions
        )
        val imageView = binding.mapPinIcon
        if (mode == 2 || (mode == DEFAULT_STYLE_MODE && isDark)) {
            imageView.setColorFilter(ContextCompat.getColor(imageView.context, R.color.color_text_primary_dark_theme))
        } else {
            imageView.clearColorFilter()
        }
    }

    /**
     * Only manages the client marker and never moves the camera. The first call adds the marker,
     * and later calls just reposition it. If the map isn't ready, addMarker isn't reached and
     * clientMarker stays null, so the next call tries again.
     */
    override fun moveCamera(lng: LatLng) {
        if (clientMarker == null) {
            clientMarker = try {
                googleMap?.addMarker(
                    MarkerOptions()
                        .position(lng)
                        .anchor(0.5f, 0.5f)
                        .zIndex(1007f)
                        .icon(createVectorDescriptor(clientPositionIconRes))
                )
            } catch (e: NullPointerException) {
                e.printStackTrace()
                null
            }
        } else {
            clientMarker?.position = lng
        }
    }

    /**
     * Ignored until the map is ready. A null or zero heading keeps the previous lastBearing, so
     * the arrow doesn't snap north when a fix lacks a heading.
     */
    override fun applyConfig(locationPoint: GeoLocation) {
        val map = googleMap ?: return
        val location = LatLng(locationPoint.latitude, locationPoint.longitude)
        val heading = locationPoint.heading?.toFloat()
        if (heading != null && heading != 0f) lastBearing = heading
        // The first fix only creates the flat navigation marker, drawn above the client marker by
        // z-index. Later fixes go to the animation branch.
        if (locationMarker == null) {
            locationMarker = try {
                val markerOptions = MarkerOptions()
                    .icon(createVectorDescriptor(navigationIconRes))
                    .anchor(0.5f, 0.5f)
                    .zIndex(1008f)
                    .position(location)
                    .flat(true)

                map.addMarker(markerOptions)
            } catch (e: NullPointerException) {
                e.printStackTrace()
                null
            }
        } else {
            // A missing accuracy counts as 0, which selects the closest zoom below.
            val accuracy = locationPoint.accuracy ?: 0f
            locationMarker?.run {
                val bearing = lastBearing
                try {
                    // The animation runs on the main looper from the marker's current position to
                    // the new fix; MarkerAnimator is handed the handler, presumably to repost
                    // itself.
                    val handler = Handler(Looper.getMainLooper())
                    val start = SystemClock.uptimeMillis()
                    val proj = map.projection
                    val startPoint = proj.toScreenLocation(position)
                    val startLatLng = proj.fromScreenLocation(startPoint)
                    val interpolator = LinearInterpolator()
                    handler.post(
                        MarkerAnimator(
                            start,
                            interpolator,
                            location,
                            startLatLng,
                            this,
                            bearing,
                            handler
                        )
                    )
                    // The camera follows only in navigation mode while the zoom timer isn't
                    // running; clearRoute clears that timer flag in navigation mode.
                    if (viewConfig?.isNavigationMode == true && !zoomTimerRunning) {
                        // The worse the accuracy, the higher the zoom value: 45 gives 9.2, 75
                        // gives 12.2, 100 gives 15.2, and 20 gives 18.2. Values of exactly 30, 60
                        // or 90 match no range and fall to 18.2, above the 18 maximum set in
                        // onMapReady.
                        val zoom = when {
                            accuracy > 30 && accuracy < 60 -> 9.200001f
                            accuracy > 60 && accuracy < 90 -> 12.200001f
                            accuracy > 90 -> 15.200001f
                            else -> 18.2f
                        }
                        // The target is the marker's position at the moment of this call; the
                        // posted animation hasn't moved it yet.
                        val cameraPosition = Builder()
                            .target(position)
                            .zoom(zoom)
                            .bearing(bearing)
                            .build()
                        map.animateCamera(newCameraPosition(cameraPosition))
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Stores the route so clearMap can fit its points, and pads the map by the wide line's width.
     */
    override fun applyMapOptions(mapOptions: RouteModel) {
        this.mapOptions = mapOptions
        val padding = resources.getDimensionPixelSize(sevenSdpDimenRes)
        googleMap?.setPadding(padding, padding, padding, padding)

        // One options object is added twice: first as a wide white casing at z 1005, then, with
        // only width, colour and z changed, as the narrower coloured line at 1006 drawn on top.
        // Both share the points added by addAll.
        PolylineOptions().apply {
            addAll(mapOptions.points)
            width(resources.getDimension(sevenSdpDimenRes)).color(Color.WHITE)
            zIndex(1005f)
            googleMap?.addPolyline(this)

            width(resources.getDimension(threeSdpDimenRes)).color(ContextCompat.getColor(context, mapOptions.lineColor))
            zIndex(1006f)
        }.apply { googleMap?.addPolyline(this) }
    }

    /**
     * Each route stop gets a numbered icon starting at 1. The first is blue and the rest use the
     * good colour, so three stops give a blue 1 and good-coloured 2 and 3.
     */
    override fun drawMarkers(routeMarkers: ArrayList<AddressMarkerModel>) {
        updateMarkers(routeMarkers)
        routeMarkers.forEachIndexed { index, addressMarker ->
            val mapMarkerColor = if (index == 0)
                ContextCompat.getColor(context, blueColorRes)
            else
                ContextCompat.getColor(context, goodColorRes)

            val icon = createTextIcon((index + 1).toString(), mapMarkerColor)

            MarkerOptions()
                .position(addressMarker.latLng)
                .title(addressMarker.addressName)
                .anchor(0.5f, 0.5f)
                .icon(fromBitmap(icon)).run {
                    googleMap?.addMarker(this)
                }
        }
    }

    /**
     * Only the first ring, coordinates[0], is drawn, and it must hold at least one point. Each
     * point is [longitude, latitude].
     */
    override fun drawRoute(coordinates: List<List<List<Double>>>, standName: String, standQueue: String, isTrip: Boolean) {
        var latitude = 0.0
        var longitude = 0.0

        val stand = coordinates[0]
        val titleBgPolyline = arrayListOf<LatLng>()

        // Points are stored as [longitude, latitude]; the marker goes to their average
        stand.forEach {
            latitude += it[1]
            longitude += it[0]
            titleBgPolyline.add(LatLng(it[1], it[0]))
        }
        // The mean of the ring's points; for example, points [10,20] and [12,22] give latitude 21
        // and longitude 11.
        val standOrigin = LatLng(latitude / stand.size, longitude / stand.size)

        MarkerOptions()
            .position(standOrigin)
            .title(standName)
            .zIndex(5f)
            .anchor(0.5f, 0.5f)
            .icon(fromBitmap(createCountIcon(standQueue, isTrip)))
            .run {
                googleMap?.addMarker(this)
            }

        // Trip stands use the private fill and stroke colours, and all other stands use the
        // default pair.
        val fillColor = if (isTrip) R.color.fill_color_private else R.color.fill_color_def
        val strokeColor = if (isTrip) R.color.stroke_color_private else R.color.stroke_color_def

        googleMap?.addPolygon(
            PolygonOptions()
                .fillColor(ContextCompat.getColor(context, fillColor))
                .strokeColor(ContextCompat.getColor(context, strokeColor))
                .strokeWidth(resources.getDimensionPixelSize(R.dimen._3sdp).toFloat())
                .addAll(titleBgPolyline)
        )
    }

    /**
     * With no route markers this falls back to clearRoute's recentring. Otherwise it fits the
     * camera to the driver, the route line and the route markers. Because at least one marker is
     * included here, the bounds builder always has a point.
     */
    override fun clearMap() {
        if (markers.isNullOrEmpty()) {
            clearRoute()
            return
        }

        val bounds = LatLngBounds.Builder().apply {
            locationMarker?.position?.let { include(it) }
            mapOptions?.points?.forEach { include(it) }
            markers?.forEach { include(it.latLng) }
        }.build()

        // Before layout the view size is 0, and newLatLngBounds needs an explicit size, so a
        // 150sdp square is used instead.
        val width = if (width > 0) width else resources.getDimensionPixelSize(R.dimen._150sdp)
        val height = if (height > 0) height else resources.getDimensionPixelSize(R.dimen._150sdp)
        try {
            googleMap?.animateCamera(newLatLngBounds(bounds, width, height, resources.getDimensionPixelSize(R.dimen._21sdp)))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Adds a free-order marker tagged with its order id and stores it for lookup. The info-window
     * click listener is reinstalled on every add.
     */
    @SuppressLint("PotentialBehaviorOverride")
    override fun addMarker(location: LatLng, title: String, orderId: Long) {
        try {
            val icon = createDefaultIcon()
            val markerOptions = MarkerOptions()
                .position(location)
                .title(title)
                .anchor(0.5f, 0.5f)
                .zIndex(1006f)
                .icon(fromBitmap(icon))

            googleMap?.apply {
                val marker = addMarker(markerOptions)
                marker?.tag = FreeOrderMarkerTag(orderId = orderId)
                // If addMarker returned null, !! throws, the catch below absorbs it, and nothing
                // is stored.
                orderMarkers.append(orderId, marker!!)
                setOnInfoWindowClickListener(GoogleMapEventListener(this@GoogleMapView))
            }
        } catch (e: NullPointerException) {
            e.printStackTrace()
        }
    }

    /**
     * The embedded MapView needs its lifecycle calls forwarded. A null bundle means it starts with
     * no saved state.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (!mapCreated) {
            try {
                binding.googleMap.apply {
                    onCreate(null)
                    onStart()
                    onResume()
                }
                mapCreated = true
            } catch (e: NullPointerException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * The location card recentres through clearRoute, and the route card fits everything through
     * clearMap.
     */
    override fun onClick(v: View?) {
        if (v != null) {
            when (v.id) {
                R.id.cv_map_google_my_location -> clearRoute()
                R.id.cv_map_google_route_zoom -> clearMap()
                R.id.cv_map_google_style -> {
                    val map = googleMap ?: return
                    val currentMode = mapStyle
                    // Cycle through styles 0..2
                    val nextMode = if (currentMode == 2) DEFAULT_STYLE_MODE else currentMode + 1

                    saveMapStyle(nextMode)
                    applyMapStyle(map)
                    showMapStyleToast(nextMode)
                }
            }
        }
    }

    /**
     * The map is paused, stopped and destroyed before the view detaches, mirroring
     * onAttachedToWindow.
     */
    override fun onDetachedFromWindow() {
        try {
            binding.googleMap.apply {
                onPause()
                onStop()
                onDestroy()
            }
        } catch (e: NullPointerException) {
            e.printStackTrace()
        }
        super.onDetachedFromWindow()
        cancelToast()
    }

    @SuppressLint("PotentialBehaviorOverride")
    override fun onMapReady(map: GoogleMap) {
        map.uiSettings.isCompassEnabled = false
        // Zoom is limited to 5–18, so larger zoom requests elsewhere are capped.
        map.setMinZoomPreference(5f)
        map.setMaxZoomPreference(18f)
        map.setOnMapClickListener(GoogleMapEventListener(this))
        map.setOnMarkerClickListener(GoogleMarkerCameraListener(this))

        // Geocoding shows the centre pin and reports each camera stop to CameraIdleListener.
        viewConfig?.let { config ->
            if (config.isGeoCodingEnabled == true) {
                binding.mapPinIcon.visibility = VISIBLE
                map.setOnCameraIdleListener(
                    CameraIdleListener(
                        this,
                        map
                    )
                )
            }
            if (config.isNavigationMode == true) {
                map.uiSettings.isZoomControlsEnabled = false
                map.uiSettings.isMyLocationButtonEnabled = true
                map.uiSettings.isRotateGesturesEnabled = true
                map.uiSettings.isMapToolbarEnabled = false
                map.uiSettings.isZoomGesturesEnabled = true
                map.isBuildingsEnabled = true
                map.mapType = GoogleMap.MAP_TYPE_NORMAL
                map.setOnCameraMoveStartedListener(GoogleMarkerCameraListener(this))
            }
            if (config.isLocateMeButtonEnabled) {
                binding.myLocationCard.apply {
                    visibility = VISIBLE
                    setOnClickListener(this@GoogleMapView)
                }
            }
            if (config.isZoomToRouteButtonEnabled) {
                binding.routeZoomCard.apply {
                    visibility = VISIBLE
                    setOnClickListener(this@GoogleMapView)
                }
            }

            // Runs after the navigation block, so isRotateCamera decides rotate gestures even in
            // navigation mode.
            map.uiSettings.isRotateGesturesEnabled = config.isRotateCamera

            config.cameraPosition?.let {
                map.moveCamera(
                    newLatLngZoom(
                        LatLng(it.latitude, it.longitude),
                        15f
                    )
                )
            }
        }
        // googleMap is assigned only after setup, so listener code running inside onMapReady still
        // sees it as null.
        applyMapStyle(map)
        googleMap = map
        mapReadyListener?.onMapReady()
    }

    /**
     * Only removes the client marker; the next moveCamera recreates it.
     */
    override fun showMyLocation() {
        with(clientMarker) {
            this?.hideInfoWindow()
            this?.remove()
        }
        clientMarker = null
    }

    /**
     * In navigation mode this only clears zoomTimerRunning so applyConfig resumes following.
     * Otherwise it centres on the driver at zoom 15, and does nothing if there is no location
     * marker yet.
     */
    override fun clearRoute() {
        val map = googleMap ?: return

        if (viewConfig?.isNavigationMode == true) {
            zoomTimerRunning = false
            return
        }

        locationMarker?.position?.let {
            map.animateCamera(newCameraPosition(fromLatLngZoom(it, 15f)))
        }
    }

    override fun animateCamera(lng: LatLng) {
        googleMap?.animateCamera(newCameraPosition(Builder().target(lng).zoom(15f).build()))
    }

    /**
     * An unknown id does nothing; a known marker is hidden and removed from the map.
     */
    override fun removeOrderMarker(orderId: Long) {
        orderMarkers.get(orderId)?.run {
            hideInfoWindow()
            remove()
        }
    }

    /**
     * Attached as the tag of free-order markers so click handlers can recognise them and recover
     * the order id.
     */
    internal data class FreeOrderMarkerTag(val orderId: Long)

    companion object {
        const val DEFAULT_STYLE_MODE = 0

        /**
         * Any marker's info window is shown, but only free-order markers become the selection.
         */
        fun handleMarkerClick(view: GoogleMapView, marker: Marker) {
            if (marker.tag is FreeOrderMarkerTag) {
                view.selectedOrderTag = marker.tag as FreeOrderMarkerTag
            }
            marker.showInfoWindow()
        }

        /**
         * Reopens the selected order's info window if it isn't already shown; without a selection
         * nothing happens.
         */
        fun handleMapClick(view: GoogleMapView, location: LatLng) {
            view.selectedOrderTag?.let { tag ->
                view.orderMarkers.get(tag.orderId)?.takeIf { !it.isInfoWindowShown }?.showInfoWindow()
            }
        }
    }
}
