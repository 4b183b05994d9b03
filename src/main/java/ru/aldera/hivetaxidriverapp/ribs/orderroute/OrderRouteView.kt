/*
 * Bottom sheet that shows an order's route on a map. onCreate builds a CommonMapView from the
 * viewModel's map name, tile URL and current location, then fills map_container with it. When the
 * map reports ready, onMapReady subscribes to the routes and locations streams and only then asks
 * the viewModel for the route. Each route update draws the stop line, the path line and the
 * address markers. Hiding the sheet closes the route through the viewModel.
 */
package ru.aldera.hivetaxidriverapp.ribs.orderroute

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Configuration
import android.widget.FrameLayout
import app.binding.DialogMapSheetBinding
import com.hivetaxi.driver.mayshahrisabz.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ui.map2.AddressMarkerModel
import ui.map2.RouteModel
import app.orderroute.OrderRouteContract
import route.RouteData
import ru.aldera.hivetaxidriverapp.common.baserib.BaseBottomSheet
import ru.aldera.hivetaxidriverapp.ribs.maps.CommonMapView

@SuppressLint("ViewConstructor")
class OrderRouteView(
    binding: DialogMapSheetBinding,
    contract: OrderRouteContract,
    context: Context
) : BaseBottomSheet<DialogMapSheetBinding, OrderRouteContract>(binding, contract, context),
    CommonMapView.OnMapReadyListener {

    /**
     * Null until onCreate creates it; the map callbacks reach it through ?. so they skip drawing
     * while it is null.
     */
    private var mapView: CommonMapView? = null

    override fun getTopMargin(): Int {
        return if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT)
            resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._47sdp)
        else
            resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._40sdp)
    }

    override fun onCreate() {
        super.onCreate()

        mapView = viewModel.run {
            val mapType = mapName
            CommonMapView.MapViewBuilder(mapType).apply {
                // Only "OSM" and "Yandex" set a tile URL, and only "Yandex" also turns on
                // geocoding; any other name keeps the builder defaults.
                when (mapType) {
                    "OSM" -> {
                        setOsmTileUrl(tilesUrl)
                    }
                    "Yandex" -> {
                        setOsmTileUrl(tilesUrl)
                        enableGeoCoding()
                    }
                    else -> {
                    }
                }
                // The camera is positioned only when a current location is known.
                currentLocation?.let { setCameraPosition(it) }
                reset()
                setOnMapReadyListener(this@OrderRouteView)
                enableZoomToRouteButton()
            }.create2(context)
        }
        // The !! throws if the inflated layout has no map_container.
        findViewById<FrameLayout>(R.id.map_container)!!.addView(mapView, FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        ))
    }

    override fun onSheetHidden() {
        viewModel.closeRoute()
    }

    override fun onMapReady() {
        viewModel.run {
            observe(routes) {
                it?.let { map -> applyMapState(map) }
            }
            observe(locations) {
                it?.let { mapView?.applyConfig(it) }
            }
        }
        // The route request is made after both observers are registered in this same call.
        viewModel.requestRoute()
    }

    private fun applyMapState(data: RouteData) {
        mapView?.run {
            // Stops and path are drawn as separate lines with different colours, and each one only
            // when it is non-null.
            data.stops?.run {
                applyMapOptions(
                    RouteModel(
                        points = data.stops,
                        lineColor = R.color.button_primary
                    )
                )
            }
            data.path?.run {
                applyMapOptions(
                    RouteModel(
                        points = data.path,
                        lineColor = R.color.bg_blak
                    )
                )
            }
            val markers = arrayListOf<AddressMarkerModel>()
            data.labels?.forEach { (address, latLng) ->
                val label = if (address.isNullOrEmpty())
                    context.getString(R.string.navi_null_adress_value)
                else
                    address
                latLng?.let {
                    markers.add(AddressMarkerModel(label, it))
                }
            }

            drawMarkers(markers)
            // Clear the map shortly after drawing
            scope.launch {
                // The delay runs on scope, so applyMapState returns right after drawMarkers, and
                // clearMap follows about 300 ms later.
                delay(300)
                clearMap()
            }
        }
    }
}
