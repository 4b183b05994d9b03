/*
 * Wraps an osmdroid map behind the CommonMapView operations. init builds the map from the optional
 * config: tile source, first camera, centre pin, touch handling and buttons. Callers then push the
 * driver location (applyConfig), the route (applyMapOptions), address markers, stand polygons,
 * order markers and the client marker. All drawing goes through mapView.overlays, where list order
 * is paint order, so several methods insert at chosen indexes or re-sort the list to keep markers
 * above lines and polygons. driverMarker and clientMarker are cached so later updates move the
 * existing marker instead of adding another.
 */
package ru.aldera.hivetaxidriverapp.ribs.maps

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.BitmapDrawable
import android.os.Handler
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import app.binding.MapOsmBinding
import app.model3.GeoLocation
import app.ui.util.isLightTheme
import com.google.android.gms.maps.model.LatLng
import com.hivetaxi.driver.mayshahrisabz.R
import kotlin.math.abs
import org.osmdroid.config.Configuration
import org.osmdroid.events.DelayedMapListener
import org.osmdroid.tileprovider.MapTileProviderBase
import org.osmdroid.tileprovider.MapTileProviderBasic
import org.osmdroid.tileprovider.tilesource.TileSourceFactory
import org.osmdroid.tileprovider.tilesource.TileSourcePolicy
import org.osmdroid.tileprovider.tilesource.XYTileSource
import org.osmdroid.util.GeoPoint
import org.osmdroid.views.CustomZoomButtonsController
import org.osmdroid.views.MapView
import org.osmdroid.views.overlay.CopyrightOverlay
import org.osmdroid.views.overlay.DefaultOverlayManager
import org.osmdroid.views.overlay.Marker
import org.osmdroid.views.overlay.Polygon
import org.osmdroid.views.overlay.Polyline
import org.osmdroid.views.overlay.TilesOverlay
import org.osmdroid.views.overlay.gestures.RotationGestureOverlay
import org.osmdroid.views.overlay.infowindow.MarkerInfoWindow
import ui.map.MapFirstLayoutListener
import ui.map2.AddressMarkerModel
import ui.map2.RouteModel

/**
 * The class has only this programmatic constructor, not the standard (Context, AttributeSet) one,
 * so it can't be inflated from XML.
 */
@SuppressLint("ViewConstructor")
class OsmMapView(
    context: Context,
    config: CommonMapView.MapViewConfig?,
    onMapReadyListener: CommonMapView.OnMapReadyListener?,
    onPinPositionChangedListener: CommonMapView.OnPinPositionChangedListener?,
    onFreeOrderClickListener: CommonMapView.OnFreeOrderClickListener?
) : CommonMapView(
    context,
    null,
    0,
    config,
    onMapReadyListener,
    onPinPositionChangedListener,
    onFreeOrderClickListener
),
    View.OnClickListener {
    /**
     * Passing this as the root attaches the inflated layout's children directly to this view.
     */
    private val binding: MapOsmBinding = MapOsmBinding.inflate(LayoutInflater.from(context), this)
    internal val mapView: MapView = binding.mapOsm
    /**
     * Created on the first applyConfig call and moved on every later one.
     */
    private var driverMarker: Marker? = null
    /**
     * Created by the first moveCamera call; showMyLocation resets it to null so the next call
     * builds a new one.
     */
    private var clientMarker: Marker? = null

    init {
        // osmdroid sends this value as the HTTP user agent with tile requests, so it is set before
        // any tile source is installed.
        Configuration.getInstance().userAgentValue = "com.example.driverapp"
        binding.cvMapOsmStyle.setOnClickListener(this)
        // The range 5 to 18 matches the zoom levels declared for the custom tile source below.
        mapView.minZoomLevel = 5.0
        mapView.maxZoomLevel = 18.0
        mapView.isTilesScaledToDpi = true
        mapView.zoomController.setVisibility(CustomZoomButtonsController.Visibility.NEVER)
        mapView.overlays.add(CopyrightOverlay(context).apply {
            setTextSize(15)
        })
        mapView.setMultiTouchControls(true)
        mapView.addOnFirstLayoutListener(MapFirstLayoutListener(this, onMapReadyListener))


        // With a null config none of these options apply, the map keeps osmdroid's default tile
        // source, and no rotation overlay is added.
        if (config != null) {
            // The lambda ends in an assignment and so returns Unit, which is non-null; MAPNIK is
            // used only when osmTileUrl is null.
            config.osmTileUrl?.let {
                var source = XYTileSource(
                    "Hive",
                    5, 18, 256, ".png",
                    arrayOf(it),
                    "\u00a9 OpenStreetMap contributors",
                    TileSourcePolicy(
                        2,
                        15
                    )
                )
                val provider: MapTileProviderBase =
                    MapTileProviderBasic(context, source)
                // The provider is built outside the view, so its completion handlers are replaced
                // with the view's own, which redraws the map as each tile arrives.
                provider.tileRequestCompleteHandlers.clear()
                provider.tileRequestCompleteHandlers.add(mapView.tileRequestCompleteHandler)
                mapView.tileProvider = provider
            } ?: mapView.setTileSource(TileSourceFactory.MAPNIK)
            // The first camera is centred on the configured position at zoom 15.
            config.cameraPosition?.let {
                mapView.controller.setZoom(15.0)
                mapView.controller.setCenter(GeoPoint(it.latitude, it.longitude))
            }
            // DelayedMapListener passes scroll and zoom events on only after they have paused for
            // 500 ms, so OsmMapListener sees one update per settled camera.
            if (config.isGeoCodingEnabled == true) {
                binding.ivMapPin.visibility = VISIBLE
                mapView.addMapListener(DelayedMapListener(OsmMapListener(this), 500))
            }
            if (config.isNavigationMode == true) {
                val mapOverlay = mapView.mapOverlay
                mapView.setOverlayManager(TouchOverlayManager(mapOverlay, OsmMotionLambda(this)))
            }

            if (config.isLocateMeButtonEnabled) {
                binding.cvMapOsmMyLocation.visibility = VISIBLE
                binding.cvMapOsmMyLocation.setOnClickListener(this)
            }

            if (config.isZoomToRouteButtonEnabled) {
                binding.cvMapOsmRouteZoom.visibility = VISIBLE
                binding.cvMapOsmRouteZoom.setOnClickListener(this)
            }
            // The rotation overlay is added whenever a config exists and is only switched on or
            // off by isRotateCamera.
            mapView.overlays.add(RotationGestureOverlay(mapView).apply {
                isEnabled = config.isRotateCamera
            })
        }

        // Runs even without a config, so the stored style always sets the tile filter and pin
        // tint.
        applyMapStyle()
    }

    /**
     * The first call only creates the driver marker. Every later call animates the existing marker
     * to the new point and, in navigation mode, also moves the camera.
     */
    override fun applyConfig(locationPoint: GeoLocation) {
        val locationTarget = GeoPoint(locationPoint.latitude, locationPoint.longitude)
        // A missing heading or a heading of exactly 0 leaves lastBearing unchanged, so the marker
        // keeps its last direction instead of snapping to 0.
        val bearing: Float = locationPoint.heading?.toFloat() ?: 0f
        if (bearing != 0f) {
            lastBearing = bearing
        }
        if (driverMarker == null) {
            try {
                driverMarker = Marker(mapView).apply {
                    id = "driver_marker"
                    position = locationTarget
                    infoWindow = null
                    icon = AppCompatResources.getDrawable(context, navigationIconRes)
                    isFlat = true
                    setAnchor(0.5f, 1f)
                }
                // lastIndex + 1 equals the list size, so the marker is appended and paints above
                // all current overlays.
                mapView.overlays.add((mapView.overlays?.lastIndex ?: -1) + 1, driverMarker)
                mapView.invalidate()
            } catch (e: NullPointerException) {
                e.printStackTrace()
            }
        } else {
            val locationDispersionRadius = (locationPoint.accuracy ?: 0f)
            val marker: Marker = driverMarker!!
            // Turns the bearing into the rotation passed to the animator and camera, wrapped once
            // into 0..360. For example, 90 gives 270; -30 gives 390, then 30; 400 gives -40, then
            // 320.
            var actualSensorValue: Float = 360 - lastBearing
            if (actualSensorValue < 0) actualSensorValue += 360f
            if (actualSensorValue > 360) actualSensorValue -= 360
            // Handler() binds to the calling thread's Looper, so this method has to run on a
            // thread that has one, such as the main thread.
            val handler = Handler()
            val start = SystemClock.uptimeMillis()
            val projection = mapView.projection
            // Projecting the marker to pixels and back gives a start point snapped to the current
            // projection's pixel grid.
            val startPoint = projection.toPixels(marker.position, null)
            val startLatLng = projection.fromPixels(startPoint.x, startPoint.y)
            val interpolator = LinearInterpolator()
            handler.post(
                OsmMarkerAnimator(start, interpolator, locationTarget,
                    startLatLng, marker, actualSensorValue, handler,
                    this
                )
            )
            viewConfig?.let {
                // Automatic zoom is skipped while zoomTimerRunning is true; clearRoute sets it
                // back to false in navigation mode.
                if (it.isNavigationMode == true && !zoomTimerRunning) {
                    // Worse accuracy gives a higher zoom value. For example, 45 m gives about 7.2,
                    // 75 m gives 10.2, 120 m gives 13.2, and 20 m gives 16.2. Values of exactly
                    // 30, 60 or 90 fall outside every band and get 16.2.
                    val zoom = when {
                        (locationDispersionRadius > 30f && locationDispersionRadius < 60f) -> 7.199999999999999
                        (locationDispersionRadius > 60f && locationDispersionRadius < 90f) -> 10.2
                        (locationDispersionRadius > 90f) -> 13.2
                        else -> 16.2
                    }
                    mapView.controller.setZoom(zoom)
                    // The map orientation is set to the marker's rotation, so in navigation mode
                    // the map turns along with the marker.
                    mapView.controller.animateTo(locationTarget, zoom, null, actualSensorValue)
                }
            }
        }
    }

    /**
     * Each call adds two new polylines without removing earlier ones. The stored mapOptions is
     * later used by clearMap to fit the camera.
     */
    override fun applyMapOptions(routeModel: RouteModel) {
        mapOptions = routeModel
        val routePoints = ArrayList<GeoPoint>()
        for (i in 0 until routeModel.points.size) {
            val point = routeModel.points[i]
            routePoints.add(GeoPoint(point.latitude, point.longitude))
        }

        // The wide white line is added first, so the narrower coloured line with the same points
        // paints on top of it and the white shows as a border.
        val routeLine = Polyline().apply {
            this.paint.strokeJoin = Paint.Join.ROUND
            this.paint.strokeCap = Paint.Cap.ROUND
            this.outlinePaint.color = Color.WHITE
            this.outlinePaint.strokeWidth = resources.getDimension(sevenSdpDimenRes)
            this.setPoints(routePoints)
        }

        val polyline = Polyline().apply {
            this.paint.strokeJoin = Paint.Join.ROUND
            this.paint.strokeCap = Paint.Cap.ROUND
            this.outlinePaint.color = ContextCompat.getColor(context, routeModel.lineColor)
            this.outlinePaint.strokeWidth = resources.getDimension(threeSdpDimenRes)
            this.setPoints(routePoints)
        }

        mapView.overlays.add(routeLine)
        mapView.overlays.add(polyline)
        // The live list is copied, sorted, cleared and refilled. Kotlin's sortWith is stable, so
        // overlays the comparator ranks equal keep their current order.
        val list = ArrayList(mapView.overlays)
        if (list.size > 1) list.sortWith(DriverMarkerOrderComparatorAlt())
        mapView.overlays.clear()
        mapView.overlays.addAll(list)
        mapView.invalidate()
    }

    /**
     * updateMarkers receives the whole list first. Each entry then becomes a marker labelled with
     * its 1-based position: with three entries, "1" is drawn in the blue colour and "2" and "3" in
     * goodColorRes.
     */
    override fun drawMarkers(markers: ArrayList<AddressMarkerModel>) {
        updateMarkers(markers)
        for (i in 0 until markers.size) {
            val marker = markers[i]
            val numberColor =
                if (i == 0) ContextCompat.getColor(context, blueColorRes)
                else ContextCompat.getColor(context, goodColorRes)
            val addressIcon = createTextIcon((i + 1).toString(), numberColor)
            val markerPoint = GeoPoint(marker.latLng.latitude, marker.latLng.longitude)
            try {
                val addressMarker = Marker(mapView).apply {
                    this.position = markerPoint
                    this.setAnchor(0.5f, 1.0f)
                    this.title = marker.addressName
                    this.icon = BitmapDrawable(resources, addressIcon)
                }
                // Each marker is appended, so it paints above everything already on the map.
                mapView.overlays.add(addressMarker)
                mapView.invalidate()
            } catch (e: NullPointerException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Only the first ring, coordinates[0], is drawn, as a polygon with a queue-count marker at its
     * vertex average. An empty ring divides 0.0 by 0 and gives a NaN centre; an empty outer list
     * throws.
     */
    override fun drawRoute(
        coordinates: List<List<List<Double>>>,
        standName: String,
        standQueue: String,
        isPrivate: Boolean
    ) {
        val polygonCoordinates = coordinates[0]
        val outlineWidth: Float =
            resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._3sdp).toFloat()
        var fillColor = R.color.fill_color_def
        var strokeColor = R.color.stroke_color_def
        val points: ArrayList<GeoPoint> = ArrayList()
        var avgLatitude = 0.0
        var avgLongitude = 0.0
        // Each coordinate is [longitude, latitude]
        for (coordinate in polygonCoordinates) {
            avgLatitude += coordinate[1]
            avgLongitude += coordinate[0]
            points.add(GeoPoint(coordinate[1], coordinate[0]))
        }
        // The centre is the plain mean of the vertices. For example, [10,20], [12,22] and [14,20]
        // give latitude 20.667 and longitude 12. A ring that repeats its first point at the end
        // counts that vertex twice.
        avgLatitude /= polygonCoordinates.size
        avgLongitude /= polygonCoordinates.size
        val centerPoint = LatLng(avgLatitude, avgLongitude)

        // Private stands replace both default colours.
        if (isPrivate) {
            fillColor = R.color.fill_color_private
            strokeColor = R.color.stroke_color_private
        }

        try {
            val polygonOverlay = Polygon(mapView).apply {
                this.fillPaint.color = ContextCompat.getColor(context, fillColor)
                this.outlinePaint.color = ContextCompat.getColor(context, strokeColor)
                this.outlinePaint.strokeWidth = outlineWidth
                this.setPoints(points)
                this.setInfoWindow(null)
            }
            for (i in mapView.overlays.lastIndex downTo 0) {
                if (mapView.overlays[i] !is Marker) {
                    mapView.overlays.add(i, polygonOverlay)
                    break
                }
            }
        } catch (e: NullPointerException) {
            e.printStackTrace()
        }

        val ridesAmountIcon = createCountIcon(standQueue, isPrivate)
        val markerPoint = GeoPoint(centerPoint.latitude, centerPoint.longitude)
        try {
            val requestedAmountMarker = Marker(mapView).apply {
                this.position = markerPoint
                this.setAnchor(0.5f, 1.0f)
                this.title = standName
                this.icon = BitmapDrawable(resources, ridesAmountIcon)
            }
            for (i in mapView.overlays.lastIndex downTo 0) {
                if (mapView.overlays[i] !is Marker) {
                    mapView.overlays.add(i, requestedAmountMarker)
                    break
                }
            }
            mapView.invalidate()
        } catch (e: NullPointerException) {
            e.printStackTrace()
        }
    }

    /**
     * The listener sees every event before default handling. The return value comes only from
     * super, so the listener can observe touches but never consume them.
     */
    private class TouchOverlayManager(
        tilesOverlay: TilesOverlay,
        private val touchListener: (MotionEvent?) -> Unit
    ) : DefaultOverlayManager(tilesOverlay) {
        override fun onTouchEvent(event: MotionEvent?, mapView: MapView?): Boolean {
            touchListener.invoke(event)
            return super.onTouchEvent(event, mapView)
        }
    }


    /**
     * Fits the camera around the driver, the route points and the address markers. With no markers
     * it falls back to clearRoute and fits nothing.
     */
    override fun clearMap() {
        val outMarkers = markers
        if (outMarkers.isNullOrEmpty()) {
            clearRoute()
            return
        }

        // With a single marker the camera first jumps to it at zoom 15, but the span fit below
        // still runs and takes over.
        if (markers!!.size == 1) {
            val toLatitude = markers!!.first().latLng.latitude
            val toLongitude = markers!!.first().latLng.longitude
            mapView.controller.animateTo(GeoPoint(toLatitude, toLongitude))
            mapView.controller.setZoom(15.0)
        }
        val pointsOfInterest: MutableList<GeoPoint> = ArrayList()
        driverMarker?.position?.let { pointsOfInterest.add(it) }
        mapOptions?.points?.forEach {
            pointsOfInterest.add(GeoPoint(it.latitude, it.longitude))
        }
        markers?.forEach {
            pointsOfInterest.add(GeoPoint(it.latLng.latitude, it.latLng.longitude))
        }
        // The bounds start at opposite extremes so the first point sets all four. The list is
        // non-empty here because markers is non-empty.
        var northernBound = -Double.MAX_VALUE
        var southernBound = Double.MAX_VALUE
        var easternBound = -Double.MAX_VALUE
        var westernBound = Double.MAX_VALUE
        pointsOfInterest.forEach {
            val latitude = it.latitude
            val longitude = it.longitude
            northernBound = northernBound.coerceAtLeast(latitude)
            southernBound = southernBound.coerceAtMost(latitude)
            easternBound = easternBound.coerceAtLeast(longitude)
            westernBound = westernBound.coerceAtMost(longitude)
        }
        // For example, points (41.0, 69.2) and (41.3, 69.3) give spans of 0.3 and 0.1 degrees and
        // centre (41.15, 69.25). The factor 1.0 adds no margin.
        mapView.controller.zoomToSpan(
            abs(northernBound - southernBound) * 1.0,
            abs(easternBound - westernBound) * 1.0
        )
        mapView.controller.animateTo(
            GeoPoint(
                (northernBound + southernBound) / 2,
                (easternBound + westernBound) / 2
            )
        )
    }

    /**
     * Places or moves only the client marker; the camera itself is not moved.
     */
    override fun moveCamera(location: LatLng) {
        val clientLocation = GeoPoint(location.latitude, location.longitude)
        val currentClientMarker = clientMarker
        if (currentClientMarker == null) {
            try {
                clientMarker = Marker(mapView).apply {
                    id = "client_marker"
                    position = clientLocation
                    this.infoWindow = null
                    this.icon = ContextCompat.getDrawable(context, clientPositionIconRes)
                    this.setAnchor(0.5f, 1.0f)
                }
                // On creation the marker is appended and the list is then re-sorted with
                // DriverMarkerOrderComparator, using the same copy-clear-refill steps as the
                // route.
                mapView.overlays.add((mapView.overlays?.lastIndex ?: -1) + 1, clientMarker)
                val list = ArrayList(mapView.overlays)
                if (list.size > 1) list.sortWith(DriverMarkerOrderComparator())
                mapView.overlays.clear()
                mapView.overlays.addAll(list)
            } catch (e: NullPointerException) {
                e.printStackTrace()
            }
        } else {
            currentClientMarker.position = clientLocation
        }
        mapView.invalidate()
    }

    /**
     * The marker id is the orderId text, which removeOrderMarker matches on. Adding the same
     * orderId twice leaves two markers, and removal takes only the first.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun addMarker(
        locationPoint: LatLng,
        markerTitle: String,
        orderId: Long
    ) {
        try {
            val ridesAmountIcon = createDefaultIcon()
            val markerPoint = GeoPoint(locationPoint.latitude, locationPoint.longitude)
            val orderMarker = Marker(mapView).apply {
                this.id = orderId.toString()
                this.position = markerPoint
                this.title = markerTitle
                this.setAnchor(0.5f, 1.0f)
                this.icon = BitmapDrawable(resources, ridesAmountIcon)
                // The order id is stored as the info window view's tag, next to the touch listener
                // attached to that view.
                this.infoWindow = MarkerInfoWindow(R.layout.view_osm_info_window, mapView).also {
                    it.view.tag = orderId
                }
                this.infoWindow.view?.setOnTouchListener(
                    ViewTouchListener(this@OsmMapView, 0)
                )
                // Returning true consumes the tap, so osmdroid's default marker click handling
                // does not run.
                this.setOnMarkerClickListener { marker, _ -> marker.showInfoWindow(); true }
            }
            mapView.overlays.add(orderMarker)
            mapView.invalidate()
        } catch (e: NullPointerException) {
            e.printStackTrace()
        }
    }

    /**
     * Removes the client marker found by id and clears the cached reference, so the next
     * moveCamera creates a fresh marker.
     */
    override fun showMyLocation() {
        val clientMarker =
            mapView.overlays.firstOrNull { it is Marker && it.id == "client_marker" }
        if (clientMarker != null) {
            (clientMarker as Marker).closeInfoWindow()
            mapView.overlays.remove(clientMarker)
            mapView.invalidate()
        }
        this.clientMarker = null
    }

    override fun clearRoute() {
        // In navigation mode this only sets zoomTimerRunning back to false, which re-enables
        // accuracy-based zoom in applyConfig. Otherwise it centres on the driver at zoom 15, and
        // does nothing if no driver marker exists yet. Route overlays are never removed here.
        if (viewConfig?.isNavigationMode == true) {
            zoomTimerRunning = false
        } else {
            val driverMarker = driverMarker ?: return
            val driverPosition = driverMarker.position ?: return
            val zoomlevel = 15.0
            mapView.controller.apply {
                setZoom(zoomlevel)
                animateTo(driverPosition)
            }
        }
    }

    override fun animateCamera(location: LatLng) {
        mapView.controller.animateTo(GeoPoint(location.latitude, location.longitude))
        mapView.controller.setZoom(15.0)
    }

    override fun removeOrderMarker(orderId: Long) {
        val marker = mapView.overlays.firstOrNull { it is Marker && it.id == orderId.toString() }
        if (marker != null) {
            (marker as Marker).closeInfoWindow()
            mapView.overlays.remove(marker)
            mapView.invalidate()
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.cv_map_osm_my_location -> clearRoute()
            R.id.cv_map_osm_route_zoom -> clearMap()
            R.id.cv_map_osm_style -> {
                // Steps through the styles 0, 1, 2 and back to 0. applyMapStyle reads mapStyle, so
                // the value saved here has to be visible through mapStyle before that call.
                val style = if (mapStyle == 2)
                    0
                else mapStyle + 1
                saveMapStyle(style)
                applyMapStyle()
                showMapStyleToast(style)
            }
            else -> {

            }
        }
    }

    /**
     * Style 2 always inverts the tiles and style 1 never does. Any other value inverts them only
     * under a dark app theme.
     */
    private fun applyMapStyle() {
        val isDarkTheme = !isLightTheme(context)
        // 2: inverted tiles, 1: plain tiles, otherwise tiles follow the app theme
        when (mapStyle) {
            2 -> {
                mapView.overlayManager.tilesOverlay.setColorFilter(TilesOverlay.INVERT_COLORS)
            }
            1 -> {
                mapView.overlayManager.tilesOverlay.setColorFilter(null)
            }
            else -> {
                mapView.overlayManager.tilesOverlay.setColorFilter(
                    if (isDarkTheme) TilesOverlay.INVERT_COLORS else null
                )
            }
        }

        val pinImage = binding.ivMapPin
        // The pin is tinted with the light text colour exactly when styles 0 or 2 leave the tiles
        // inverted, so it stays visible on a dark map.
        if (mapStyle == 2 || (mapStyle == 0 && isDarkTheme))
            pinImage.setColorFilter(
                ContextCompat.getColor(
                    pinImage.context,
                    R.color.color_text_primary_dark_theme
                )
            )
        else {
            pinImage.clearColorFilter()
        }
        mapView.invalidate()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancels any style toast still pending once the view leaves the window.
        cancelToast()
    }
}
