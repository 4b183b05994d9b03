/*
 * Reports the camera's target to the map view's pin listener, if any, each time camera movement
 * ends.
 */
package ru.aldera.hivetaxidriverapp.ribs.maps

import com.google.android.gms.maps.GoogleMap

internal class CameraIdleListener(
    private val mapView: GoogleMapView,
    private val map: GoogleMap
) : GoogleMap.OnCameraIdleListener {
    override fun onCameraIdle() {
        mapView.pinPositionListener?.onPinPositionChanged(map.cameraPosition.target)
    }
}
