/*
 * Runnable that slides an osmdroid marker from startPoint to endPoint over 3000 ms and sets its
 * rotation, re-posting itself every 16 ms while the elapsed fraction is below 1.
 */
package ru.aldera.hivetaxidriverapp.ribs.maps

import android.os.Handler
import android.os.SystemClock
import android.view.animation.LinearInterpolator
import org.osmdroid.api.IGeoPoint
import org.osmdroid.util.GeoPoint
import org.osmdroid.views.overlay.Marker

class OsmMarkerAnimator(
    private val startTime: Long,
    private val interpolator: LinearInterpolator,
    private val endPoint: GeoPoint,
    private val startPoint: IGeoPoint,
    private val marker: Marker,
    private val rotation: Float,
    private val handler: Handler,
    private val mapView: OsmMapView
) : Runnable {
    override fun run() {
        val elapsed: Long = SystemClock.uptimeMillis() - startTime
        // Elapsed share of 3000 ms, e.g. 750 ms gives t = 0.25, a quarter of the way to endPoint.
        val t: Float = interpolator.getInterpolation(elapsed.toFloat() / 3000)
        val v = 1f - t

        marker.position = GeoPoint(
            t * endPoint.latitude + v * startPoint.latitude,
            t * endPoint.longitude + v * startPoint.longitude
        )
        marker.rotation = rotation

        if (t < 1.0) {
            handler.postDelayed(this, 16)
        }
        // Requests a redraw so the moved marker appears; this runs on every frame, including the
        // last one, after which no further frame is posted.
        mapView.mapView.invalidate()
    }
}
