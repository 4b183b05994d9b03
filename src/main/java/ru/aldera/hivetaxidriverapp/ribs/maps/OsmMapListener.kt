/*
 * On each osmdroid scroll, reports the map centre, converted to a Google LatLng, to the view's pin
 * listener if both exist; zoom events are accepted without action, and both handlers return true.
 */
package ru.aldera.hivetaxidriverapp.ribs.maps

import com.google.android.gms.maps.model.LatLng
import org.osmdroid.events.MapListener
import org.osmdroid.events.ScrollEvent
import org.osmdroid.events.ZoomEvent

class OsmMapListener(
    private val mapView: OsmMapView
) : MapListener {
    override fun onScroll(event: ScrollEvent?): Boolean {
        mapView.mapView.mapCenter?.let {
            mapView.pinPositionListener?.onPinPositionChanged(LatLng(it.latitude, it.longitude))
        }
        return true
    }

    override fun onZoom(event: ZoomEvent?): Boolean {
        return true
    }
}
