/*
 * Holds a route's stops, its path points and text labels with optional map positions.
 */
package route

import com.google.android.gms.maps.model.LatLng

class RouteData(stops: ArrayList<LatLng>?,
                path: ArrayList<LatLng>?,
                val labels: ArrayList<Pair<String, LatLng?>>?) {

    val stops: List<LatLng>? = stops

    val path: List<LatLng>? = path
}
