/*
 * Groups a route's names, distance text, polyline and stop coordinates, optional text-and-point
 * labels and an extra GeoLocation.
 */
package model.order

import app.model3.GeoLocation
import com.google.android.gms.maps.model.LatLng

class RouteDetails(
    val originName: String?,
    val destinationName: String?,
    val routeName: String?,
    val distanceText: String?,
    val polylinePoints: List<LatLng>?,
    val stopPoints: List<LatLng>?,
    val labels: ArrayList<Pair<String?, LatLng?>>?,
    val extras: GeoLocation?
)
