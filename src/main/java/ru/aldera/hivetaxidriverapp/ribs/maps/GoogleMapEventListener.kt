/*
 * Routes Google map clicks to GoogleMapView.handleMapClick and info-window clicks to the view's
 * free-order listener; only markers whose tag is a FreeOrderMarkerTag yield an order id, and all
 * other info windows are ignored.
 */
package ru.aldera.hivetaxidriverapp.ribs.maps

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker

internal class GoogleMapEventListener(
    private val mapView: GoogleMapView
) : GoogleMap.OnMapClickListener,
    GoogleMap.OnInfoWindowClickListener {
    override fun onMapClick(latLng: LatLng) {
        GoogleMapView.handleMapClick(mapView, latLng)
    }

    override fun onInfoWindowClick(marker: Marker) {
        val tag = marker.tag
        if (tag is GoogleMapView.FreeOrderMarkerTag) {
            mapView.freeOrderClickListener?.onFreeOrderClick(tag.orderId)
        }
    }
}
