/*
 * Location contract used by the address screen. ChooseAddressInteractor centres searches on
 * getLastLocation. For its map position it uses getLocationPoint, falling back to
 * getFallbackPoint.
 */
package app.di

import android.location.Location
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.flow.MutableSharedFlow
import app.model3.GeoLocation
import locationstate.LocationEvent
import locationstate.LocationStatus

interface LocationMonitor {

    fun getDriverSettings(): LocationStatus

    fun isTracking(): Boolean

    fun isGpsEnabled(): Boolean

    fun stopLocationProvider()

    val speedKmh: Int

    fun setMode(mode: Byte?)

    fun getLastLocation(): Location?

    fun getLocationPoint(): GeoLocation?

    fun getLatLng(): LatLng?

    fun getFallbackPoint(): GeoLocation?

    fun distanceBetween(lat1: Double, lng1: Double, lat2: Double, lng2: Double): Float

    fun getEvents(): MutableSharedFlow<LocationEvent>

}
