/*
 * Location monitor backed by Google Play fused location. startUpdates runs only when both fine and
 * coarse permissions are granted. It then requests high-accuracy updates every 3000 ms, arriving
 * no faster than every 1000 ms, and forwards each batch's latest location to secondaryListener. It
 * also sends the client's cached last location once to primaryListener. stopUpdates removes the
 * same callback and drops the client.
 */
package app.di

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.os.Looper
import androidx.core.content.ContextCompat
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices

class FusedLocationMonitor(
    private val context: Context,
    private val primaryListener: (Location?) -> Unit,
    private val secondaryListener: (Location?) -> Unit
) : BaseLocationMonitor() {

    private var fusedClient: FusedLocationProviderClient? = null

    /**
     * Kept as one field so stopUpdates can pass the exact object that was registered.
     */
    private val locationCallback = object : LocationCallback() {
        override fun onLocationResult(result: LocationResult) {
            super.onLocationResult(result)
            secondaryListener(result.getLastLocation())
        }
    }

    override fun startUpdates() {
        // 1. Lấy FusedLocationProviderClient
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED ||
            ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
        ) {
            // Without either permission the method returns silently, and neither listener is ever
            // called.
            return
        }
        val client = LocationServices.getFusedLocationProviderClient(context)
        // 2. Cấu hình LocationRequest
        val request = LocationRequest().apply {
            interval = intervalMs
            fastestInterval = fastestIntervalMs
            // A displacement of 0 means updates keep arriving even while the device is standing
            // still.
            smallestDisplacement = 0F
            priority = LocationRequest.PRIORITY_HIGH_ACCURACY
        }

        // Callbacks run on the main looper, so both listeners execute on the main thread.
        client.requestLocationUpdates(request, locationCallback, Looper.getMainLooper())
        // The last location can be null, for example before any fix exists, and the listener
        // receives it as is.
        client.getLastLocation().addOnSuccessListener { location ->
            primaryListener(location)
        }
        this.fusedClient = client
    }

    override fun stopUpdates() {
        // Does nothing if startUpdates never got past the permission check.
        fusedClient?.removeLocationUpdates(locationCallback)
        fusedClient = null
    }
}
