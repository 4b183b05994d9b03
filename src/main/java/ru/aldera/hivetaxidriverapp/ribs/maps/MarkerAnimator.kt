/*
 * Runnable that slides a Google Maps marker from startPosition to endPosition over 3000 ms and
 * sets its rotation, re-posting itself on the handler every 16 ms until the fraction reaches 1;
 * startTime must come from SystemClock.uptimeMillis.
 */
package ru.aldera.hivetaxidriverapp.ribs.maps

import android.os.Handler
import android.os.SystemClock
import android.view.animation.LinearInterpolator
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker

class MarkerAnimator(
    private val startTime: Long,
    private val interpolator: LinearInterpolator,
    private val endPosition: LatLng,
    private val startPosition: LatLng,
    private val marker: Marker,
    private val rotation: Float,
    private val handler: Handler
) : Runnable {
    override fun run() {
        val elapsed = SystemClock.uptimeMillis() - startTime
        // Elapsed share of 3000 ms, e.g. 1500 ms gives t = 0.5, placing the marker halfway between
        // the two positions.
        val t = interpolator.getInterpolation(elapsed.toFloat() / 3000)
        val v = 1 - t

        marker.rotation = rotation
        marker.position = LatLng(
            t * endPosition.latitude + v * startPosition.latitude,
            t * endPosition.longitude + v * startPosition.longitude
        )

        if (t < 1.0) {
            handler.postDelayed(this, 16)
        }
    }
}
