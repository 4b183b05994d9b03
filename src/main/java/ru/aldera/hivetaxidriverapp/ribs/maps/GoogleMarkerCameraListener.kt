/*
 * Handles marker clicks through GoogleMapView.handleMarkerClick, and flags and starts the view's
 * zoom timer when a user gesture starts moving the camera.
 */
package ru.aldera.hivetaxidriverapp.ribs.maps

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker

internal class GoogleMarkerCameraListener(
    private val mapView: GoogleMapView
) : GoogleMap.OnMarkerClickListener,
    GoogleMap.OnCameraMoveStartedListener {
    override fun onCameraMoveStarted(reason: Int) {
        if (reason == GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE) {
            mapView.zoomTimerRunning = true
            mapView.startZoomTimer()
        }
    }

    override fun onMarkerClick(marker: Marker): Boolean {
        GoogleMapView.handleMarkerClick(mapView, marker)
        // Returning true consumes the click, so the map skips its default camera move and info
        // window.
        return true
    }
}
