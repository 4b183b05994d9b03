/*
 * On each finger-down touch of the osmdroid view, flags and starts its zoom timer; other actions
 * and null events are ignored.
 */
package ru.aldera.hivetaxidriverapp.ribs.maps

import android.view.MotionEvent

internal class OsmMotionLambda(private val mapView: OsmMapView) :(MotionEvent?) -> Unit {
    override fun invoke(event: MotionEvent?) {
        if (event?.action == MotionEvent.ACTION_DOWN) {
            mapView.zoomTimerRunning = true
            mapView.startZoomTimer()
        }
    }
}
