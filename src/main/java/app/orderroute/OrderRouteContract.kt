/*
 * Presenter API for an order's route map: request or close the route, route and location flows,
 * and map tile settings.
 */
package app.orderroute

import app.model3.GeoLocation
import kotlinx.coroutines.flow.Flow
import app.rib.api.BaseContract
import route.RouteData

interface OrderRouteContract : BaseContract {
    fun requestRoute()

    val routes : Flow<RouteData?>
    val locations : Flow<GeoLocation?>
    val tilesUrl: String?
    val mapName: String
    fun closeRoute()
    val currentLocation: GeoLocation?
}
