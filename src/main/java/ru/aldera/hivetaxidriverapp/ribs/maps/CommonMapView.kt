/*
 * Provides the shared base for the app's map widgets: a FrameLayout subclass that keeps the
 * configuration, listeners and marker list given to it, and leaves drawing and camera work to the
 * abstract methods each map subclass implements. The selected map style is stored as an integer in
 * the "prefs_maps" preferences; the constructor limits it to 0..2 and copies it once from an older
 * preferences file. MapViewBuilder collects config changes and listeners, then create2 picks the
 * concrete subclass from the map type string. Protected helpers draw marker bitmaps on a Canvas,
 * and a coroutine timer clears zoomTimerRunning after a fixed delay.
 */
package ru.aldera.hivetaxidriverapp.ribs.maps

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Typeface
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.google.android.gms.maps.model.LatLng
import com.hivetaxi.driver.mayshahrisabz.R
import com.intuit.sdp.R as SdpR
import app.model3.GeoLocation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ui.map2.AddressMarkerModel
import ui.map2.RouteModel

abstract class CommonMapView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    protected val viewConfig: MapViewConfig?,
    protected val mapReadyListener: OnMapReadyListener?,
    internal val pinPositionListener: OnPinPositionChangedListener?,
    internal val freeOrderClickListener: OnFreeOrderClickListener?
) : FrameLayout(context, attrs, defStyleAttr) {


    /**
     * Every field is optional or has a default, so MapViewBuilder can start from MapViewConfig()
     * and change one field at a time with copy.
     */
    data class MapViewConfig(
        val cameraPosition: GeoLocation? = null,
        val osmTileUrl: String? = null,
        val hasCustomTitle: Boolean? = null,
        val isGeoCodingEnabled: Boolean? = null,
        val isNavigationMode: Boolean? = null,
        val isRotateCamera: Boolean = true,
        val isLocateMeButtonEnabled : Boolean = false,
        val isZoomToRouteButtonEnabled : Boolean = false,
    )

    protected var mapOptions: RouteModel? = null
    /**
     * Only updateMarkers can assign this; it stores the list and does not redraw anything by
     * itself.
     */
    protected var markers: List<AddressMarkerModel>? = null
        private set
    protected val navigationIconRes = R.drawable.ic_navigation
    protected val clientPositionIconRes = R.drawable.ic_client_position
    protected val blueColorRes = R.color.bg_blue
    protected val goodColorRes = R.color.bg_good
    protected val sevenSdpDimenRes = SdpR.dimen._7sdp
    protected val threeSdpDimenRes = SdpR.dimen._3sdp
    /**
     * Reads the preferences on each access, so a value written by saveMapStyle shows up on the
     * next read; 0 is returned when nothing is stored.
     */
    protected val mapStyle: Int; get() = context.getSharedPreferences("prefs_maps", Context.MODE_PRIVATE)
        .getInt("key_map_style", 0)
    /**
     * This class never sets the flag to true; startZoomTimer sets it back to false once its delay
     * ends.
     */
    internal var zoomTimerRunning = false ; get() = field
    protected var lastBearing = 0F ; get() = field
    private var zoomTimerJob: Job? = null
    private var currentToast: Toast? = null
    init {
        // Only styles 0, 1 and 2 have toast texts, so any larger stored value is reset to 0.
        if (mapStyle > 2) {
            saveMapStyle(0)
        }

        // One-time move of the style stored in the old preferences file
        if (!context.getSharedPreferences("prefs_maps", Context.MODE_PRIVATE)
                .getBoolean("isMigrated", false)
        ) {
            // The value under "StyleMapsGoogle" in the older file, or 0 if it is absent, is copied
            // into "key_map_style". Then "isMigrated" is set so the copy is not repeated in later
            // constructions.
            val mapStyle = context.getSharedPreferences(
                "com.aldera.hive.taxi.android.driver.mobile",
                Context.MODE_PRIVATE
            )
                .getInt("StyleMapsGoogle", 0)
            context.getSharedPreferences("prefs_maps", Context.MODE_PRIVATE).edit()
                .putInt("key_map_style", mapStyle).apply()
            context.getSharedPreferences("prefs_maps", Context.MODE_PRIVATE).edit()
                .putBoolean("isMigrated", true).apply()
        }
    }


    internal fun updateMarkers(markers: ArrayList<AddressMarkerModel>?) {
        this.markers = markers
    }

    protected fun saveMapStyle(style: Int) {
        context.getSharedPreferences("prefs_maps", Context.MODE_PRIVATE)
            .edit()
            .putInt("key_map_style", style)
            .apply()
    }
    /**
     * A previous toast is cancelled before the new one is shown, so repeated style changes replace
     * the message instead of queuing it. Any value other than 1 or 2 shows the auto text.
     */
    protected fun showMapStyleToast(selectedMapStyle: Int) {
        val message = when (selectedMapStyle) {
            0 -> context.getString(R.string.fragment_map_style_toast_auto)
            1 -> context.getString(R.string.fragment_map_style_toast_day)
            2 -> context.getString(R.string.fragment_map_style_toast_night)
            else -> context.getString(R.string.fragment_map_style_toast_auto)
        }

        currentToast?.cancel()
        currentToast = Toast.makeText(context, message, Toast.LENGTH_LONG)
        currentToast?.show()
    }

    /**
     * Cancelling the earlier job makes each call restart the full 9000 ms wait. For example, calls
     * at 0 s and 5 s clear the flag at 14 s, not at 9 s. The job runs on the main dispatcher in a
     * scope created for this call.
     */
    internal fun startZoomTimer() {
        zoomTimerJob?.cancel()
        zoomTimerJob = null
        zoomTimerJob = CoroutineScope(Dispatchers.Main).launch {
            delay(9000)
            zoomTimerRunning = false
        }
    }

    protected fun cancelToast() { currentToast?.cancel() }


    interface OnMapReadyListener {
        fun onMapReady()
    }

    interface OnPinPositionChangedListener {
        fun onPinPositionChanged(latLng: LatLng)
    }
    interface OnFreeOrderClickListener {
        fun onFreeOrderClick(orderId: Long)
    }

    // Abstract methods for common functionality
    abstract fun moveCamera(latLng: LatLng)
    abstract fun applyConfig(geoLocation: GeoLocation)
    abstract fun applyMapOptions(routeModel: RouteModel)
    abstract fun drawMarkers(markers: ArrayList<AddressMarkerModel>)
    abstract fun drawRoute(
        coordinates: List<List<List<Double>>>,
        standName: String,
        standQueue: String,
        isPrivate: Boolean
    )
    abstract fun clearMap()
    abstract fun addMarker(latLng: LatLng, addressName: String, markerId: Long)
    abstract fun showMyLocation()
    abstract fun clearRoute()
    abstract fun animateCamera(latLng: LatLng)
    abstract fun removeOrderMarker(orderId: Long)


    /**
     * Each setter replaces config with a modified copy, so the settings build up until create2
     * reads them. The listeners are passed to the view's constructor unchanged, including null.
     */
    class MapViewBuilder(private val mapType: String) {
        private var mapReadyListener: OnMapReadyListener? = null
        private var pinPositionListener: OnPinPositionChangedListener? = null
        private var freeOrderClickListener: OnFreeOrderClickListener? = null
        private var config: MapViewConfig = MapViewConfig()

        // "OSM" and "Yandex" both produce an OsmMapView; any other string, including a wrong case
        // such as "osm", produces a GoogleMapView.
        fun create2(context: Context): CommonMapView {
            return when (mapType) {
                "OSM" -> OsmMapView(context, config, mapReadyListener, pinPositionListener, freeOrderClickListener)
                "Yandex" -> OsmMapView(context, config, mapReadyListener, pinPositionListener, freeOrderClickListener)
                else -> GoogleMapView(context, config, mapReadyListener, pinPositionListener, freeOrderClickListener)
            }
        }

        fun setCameraPosition(cameraPosition: GeoLocation) {
            this.config = config.copy(cameraPosition = cameraPosition)
        }
        fun enableLocateMeButton() {
            this.config = config.copy(isLocateMeButtonEnabled = true)

        }
        fun enableZoomToRouteButton() {
            this.config = config.copy(isZoomToRouteButtonEnabled = true)

        }

        fun enableNavigationMode() {
            this.config = config.copy(isNavigationMode = true)
        }
        // isRotateCamera already defaults to true, so this call only changes the result after
        // reset has set it to false.
        fun enableRotateCamera() {
            this.config = config.copy(isRotateCamera = true)
        }
        fun setOnFreeOrderClickListener(onFreeOrderClickListener: OnFreeOrderClickListener) {
            this.freeOrderClickListener = onFreeOrderClickListener
        }

        fun setOnMapReadyListener(onMapReadyCallback: OnMapReadyListener) {
            this.mapReadyListener = onMapReadyCallback
        }

        fun setOnPinPositionChangedListener(onPinPositionChangedCallback: OnPinPositionChangedListener) {
            this.pinPositionListener = onPinPositionChangedCallback
        }

        fun enableGeoCoding() {
            this.config = config.copy(isGeoCodingEnabled = true)
        }

        fun setOsmTileUrl(url: String?) {
            this.config = config.copy(osmTileUrl = url)
        }
        // Only isRotateCamera is changed; the other config fields and the listeners stay as they
        // were.
        fun reset() {
            this.config = config.copy(isRotateCamera = false)
        }
    }

    /**
     * Draws a square bitmap 24sdp wide: a white disc with radius size/2, then a disc in the given
     * color with radius size/3, then white bold text. If size is 72 px, the centre is (36, 36),
     * the radii are 36 and 24, and the text size is 36.
     */
    protected fun createTextIcon(text: String, color: Int): android.graphics.Bitmap {
        val size = resources.getDimensionPixelSize(SdpR.dimen._24sdp)
        val bitmap = android.graphics.Bitmap.createBitmap(size, size, android.graphics.Bitmap.Config.ARGB_8888)
        val canvas = android.graphics.Canvas(bitmap)
        val paint = android.graphics.Paint()

        val cx = size.toFloat() / 2f
        val cy = size.toFloat() / 2f

        // фон круга
        paint.isAntiAlias = true
        paint.color = Color.WHITE
        // cx and cy are equal, so their swapped order in the call does not move the circle.
        canvas.drawCircle(cy, cx, size.toFloat()/2f, paint)

        paint.isAntiAlias = true
        paint.color = color
        canvas.drawCircle(cy, cx, size.toFloat()/3f, paint)

        // цифра
        paint.color = Color.WHITE
        paint.style = android.graphics.Paint.Style.FILL
        paint.textSize = size * 0.5f
        paint.isFakeBoldText = true
        paint.typeface = Typeface.defaultFromStyle(Typeface.BOLD)

        val textBounds = android.graphics.Rect()
        paint.getTextBounds(text, 0, text.length, textBounds)

        // measureText centres the text horizontally. The baseline is placed half the glyph-bounds
        // height below the centre, so digits without descenders appear vertically centred.
        val x = cx - paint.measureText(text) / 2f
        val y = cy + textBounds.height() / 2f
        canvas.drawText(text, x, y, paint)

        return bitmap
    }

    protected fun createCountIcon(textCount: String, isPrivate: Boolean): android.graphics.Bitmap {
        // Private markers get a wider 36sdp pill so longer text fits; the height is 15sdp in both
        // cases.
        val widthDimenRes = if (isPrivate) SdpR.dimen._36sdp else SdpR.dimen._24sdp
        val height = resources.getDimensionPixelSize(SdpR.dimen._15sdp)
        val width = resources.getDimensionPixelSize(widthDimenRes)
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        val paint = Paint()

        paint.isAntiAlias = true
        paint.color = ContextCompat.getColor(
            context,
            if (isPrivate) R.color.bg_count_point_private else R.color.bg_count_point_def
        )
        val rect = RectF(0f, 0f, width.toFloat(), height.toFloat())
        // Both branches give 20 px, so every pill has the same corner radius whatever its size.
        val corner = if (isPrivate) 20f else 20f // скругление краёв

        canvas.drawRoundRect(rect, corner, corner, paint)
        paint.color = Color.WHITE
        paint.style = Paint.Style.FILL
        paint.textSize = resources.getDimensionPixelSize(SdpR.dimen._12sdp).toFloat()
        paint.isFakeBoldText = true
        paint.typeface = Typeface.defaultFromStyle(Typeface.BOLD)

        val bounds = Rect()
        paint.getTextBounds(textCount, 0, textCount.length, bounds)

        val x = (width.toFloat() / 2f) - (paint.measureText(textCount) / 2f)
        // Text for private markers sits 2 px higher. With height 45 and bounds height 17, the
        // baseline is 22.5 + 8.5 = 31 normally and 29 when private.
        val y = (height.toFloat() / 2f) + (if (isPrivate) - 2f else 0f) + (bounds.height() / 2f)

        canvas.drawText(textCount, x, y, paint)

        return bitmap
    }

    /**
     * Builds the text-free icon: a 24sdp square with a bg_white50 disc of half its size in radius
     * and a button_primary disc of a third. Both size values come from the same dimen, so the
     * bitmap is square.
     */
    protected fun createDefaultIcon(): android.graphics.Bitmap {
        val sizeDefaultStartAdressRes  = resources.getDimensionPixelSize(SdpR.dimen._24sdp)
        val sizeInSdp = resources.getDimensionPixelSize(SdpR.dimen._24sdp)
        val cx = sizeDefaultStartAdressRes.toFloat() / 2f
        val cy = sizeInSdp.toFloat() / 2f
        val bitmap = android.graphics.Bitmap.createBitmap(
            sizeDefaultStartAdressRes,
            sizeInSdp,
            android.graphics.Bitmap.Config.ARGB_8888
        )
        val canvas = android.graphics.Canvas(bitmap)
        val paint = android.graphics.Paint()
        paint.isAntiAlias = true
        paint.color = ContextCompat.getColor(context, R.color.bg_white50)
        canvas.drawCircle(cy, cx, sizeDefaultStartAdressRes.toFloat()/2f, paint)

        paint.isAntiAlias = true
        paint.color = ContextCompat.getColor(context, R.color.button_primary)
        canvas.drawCircle(cy, cx, sizeDefaultStartAdressRes.toFloat()/3f, paint)
        return bitmap
    }
}
