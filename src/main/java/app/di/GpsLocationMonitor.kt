/*
 * Location monitor backed by the platform GPS provider. When both location permissions are
 * granted, it registers for updates every 3000 ms with no minimum distance and forwards each fix
 * to secondaryListener. It also immediately passes the provider's last known fix, possibly null,
 * to primaryListener. stopUpdates unregisters the same listener object.
 */
package app.di

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import androidx.core.content.ContextCompat

class GpsLocationMonitor(
    private val context: Context,
    private val primaryListener: (Location?) -> Unit,
    private val secondaryListener: (Location?) -> Unit
) : BaseLocationMonitor() {

    /**
     * A single instance is needed so that removeUpdates matches the listener that was registered.
     */
    private val locationListener = object : LocationListener {

        override fun onLocationChanged(loc: Location) {
            secondaryListener(loc)
        }

        override fun onStatusChanged(provider: String, status: Int, extras: Bundle) {}
        override fun onProviderEnabled(provider: String) {}
        override fun onProviderDisabled(provider: String) {}
    }

    override fun startUpdates() {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED ||
            ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
        ) {
            return
        }

        // getSystemService returns an untyped value, so the type check guards both the
        // registration call and the last-fix call.
        val manager = context.getSystemService(Context.LOCATION_SERVICE)
        if (manager is LocationManager) {
            // This overload delivers updates on the calling thread's Looper, so startUpdates must
            // run on a thread that has one.
            manager.requestLocationUpdates(LocationManager.GPS_PROVIDER, intervalMs, 0F, locationListener)
            primaryListener(manager.getLastKnownLocation(LocationManager.GPS_PROVIDER))
        }
    }

    override fun stopUpdates() {
        val manager = context.getSystemService(Context.LOCATION_SERVICE)
        if (manager is LocationManager) {
            manager.removeUpdates(locationListener)
        }
    }
}
