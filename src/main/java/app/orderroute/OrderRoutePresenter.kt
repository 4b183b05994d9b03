/*
 * Builds and publishes the route for one order. requestRoute collects the driver's position, if
 * known, plus each order address that has coordinates, and sends them as one route request. The
 * reply arrives later through the bus subscriptions, so registerBus must be called before
 * requesting, and onDetach unregisters. The reply handler can split off the first route part as
 * the leg from the driver, joins the rest into the leg to the destination, and pushes both with
 * the address labels into routes. Bus location updates feed locations, and a removed order or a
 * failed route sends the screen back.
 */
package app.orderroute

import app.domain.store.AddressEntry
import android.widget.Toast
import androidx.compose.runtime.internal.StabilityInferred
import app.common.AppConfig
import com.google.android.gms.maps.model.LatLng
import com.squareup.otto.Subscribe
import app.model3.GeoLocation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import app.rib.api.BaseInteractor
import route.RouteData
import ru.aldera.hivetaxidriverapp.common.baserib.Navigation
import ru.aldera.hivetaxidriverapp.data.network.CentralLoginHelper
import ru.aldera.hivetaxidriverapp.data.network.socket.models.GpsPosition
import ru.aldera.hivetaxidriverapp.data.network.socket.requests.WSAddressGetRoute
import ru.aldera.hivetaxidriverapp.domain.bus.BusLocationNewGood
import ru.aldera.hivetaxidriverapp.domain.bus.BusOrderRemoved
import ru.aldera.hivetaxidriverapp.domain.bus.BusResultWSAddressGetRoute
import ru.aldera.hivetaxidriverapp.domain.bus.BusRouteCannotBeCalculated
import ru.aldera.hivetaxidriverapp.domain.bus.HiveBus
import ru.aldera.hivetaxidriverapp.ribs.orderroute.OrderRouteRouter
import app.domain.store.DriverPreferences
import app.domain.store.DriverState
import app.di.LocationMonitor
import app.ui.util.TimeUtils

@StabilityInferred(parameters = 0)
class OrderRoutePresenter constructor(
    private val orderId: Long,
    private val driverData: DriverState,
    private val settingsDriver: DriverPreferences,
    private val locationMonitor: LocationMonitor,
    private val loginHelper: CentralLoginHelper,
    private val config: AppConfig,
    private val bus: HiveBus
) : BaseInteractor(), OrderRouteContract {

    /**
     * Starts as null until a route reply is processed, and collectors see only the latest
     * RouteData.
     */
    private val routesState = MutableStateFlow<RouteData?>(null)
    override val routes : Flow<RouteData?>
        get() = routesState

    override fun requestRoute() {
        // The order is looked up by id in the shared driver state, and if it is gone the screen
        // closes instead of requesting.
        val order = driverData.stateHolder.findOrder(orderId)
        if (order == null) {
            (router as OrderRouteRouter).navigateBack()
            return
        }
        val points = arrayListOf<GpsPosition>()
        // When a fix exists it is sent first and useCurrentLocation is set, which tells the reply
        // handler that the first returned part is the driver's leg. For example, a fix plus two
        // addresses with coordinates sends 3 points.
        val location = locationMonitor.getLocationPoint()
        if (location != null) {
            useCurrentLocation = true
            points.add(GpsPosition(location.latitude, location.longitude))
        }
        // Only AddressEntry points with non-null coordinates are added, in order, and other points
        // are skipped.
        for (point in order.points.filterIsInstance<AddressEntry>()) {
            val latLng = point.latLng
            if (latLng != null) {
                points.add(GpsPosition(latLng.latitude, latLng.longitude))
            }
        }
        // The call returns nothing here, and the outcome comes back on the bus as
        // BusResultWSAddressGetRoute or BusRouteCannotBeCalculated.
        WSAddressGetRoute.request(points)
    }

    fun registerBus() {
        bus.register(this)
    }

    override fun closeRoute() {
        (router as OrderRouteRouter).navigateBack()
    }

    @Subscribe
    fun onBusOrderRemoved(busOrderRemoved: BusOrderRemoved) {
        // Only the removal of this presenter's own order closes the screen.
        if (busOrderRemoved.orderId == orderId) {
            (router as OrderRouteRouter).navigateBack()
        }
    }

    @Subscribe
    fun onBusResultWSAddressGetRoute(busResultWSAddressGetRoute: BusResultWSAddressGetRoute) {
        // The order is checked again because it may have been removed between the request and the
        // reply.
        val orderStateServer = driverData.stateHolder.findOrder(orderId)
        if (orderStateServer == null) {
            (router as OrderRouteRouter).navigateBack()
            return
        }

        var listRouteFromMe: ArrayList<LatLng>? = null
        var listRouteToDest: ArrayList<LatLng>? = null

        val routeData = busResultWSAddressGetRoute.result
        // A null or empty result leaves routesState unchanged.
        if (routeData != null && routeData.isNotEmpty()) {
            orderStateServer.distanceKmText?.let {
                TimeUtils.formatEta(it.toDouble(), config.measureUnits())
            }
            orderStateServer.routeDistanceText?.let {
                TimeUtils.formatEta(it.toDouble(), config.measureUnits())
            }


            if (useCurrentLocation) {
                // The first part becomes the driver's leg. It is then removed from the result
                // list, so the loop below sees only the legs between addresses.
                val points = routeData[0].points
                listRouteFromMe = arrayListOf()
                if (points != null && points.size != 0)
                    for (dp in points)
                        // Each point is an array with longitude at index 0 and latitude at index
                        // 1, so the indexes are swapped to fit LatLng(latitude, longitude).
                        listRouteFromMe.add(LatLng(dp[1], dp[0]))

                routeData.removeAt(0)
            }

            //construct list Route if destination exist
            if (routeData.size != 0) {
                // All remaining parts are joined into one polyline, and parts without points are
                // skipped. For example, parts of 4, 0 and 5 points give 9 LatLngs. If the driver's
                // leg was the only part, listRouteToDest stays null.
                listRouteToDest = arrayListOf()
                for (routePart in routeData) {
                    val points = routePart.points
                    if (points == null || points.size == 0)
                        continue

                    for (dp in routePart.points)
                        listRouteToDest.add(LatLng(dp[1], dp[0]))
                }
            }

            // Each address text is paired with its coordinates, which may be null, keeping the
            // order's sequence. The list is null when the order has no points.
            val textPoints = orderStateServer.points?.filterIsInstance<AddressEntry>()?.let { points ->
                arrayListOf<Pair<String, LatLng?>>().also { list ->
                    points.forEach { cp -> if (cp != null) list.add(Pair(cp.text, cp.latLng)) }
                }
            }

            val routeDataState = RouteData(listRouteFromMe, listRouteToDest, textPoints)
            // Setting the value emits the new route to collectors of routes.
            routesState.value = routeDataState
        }
    }

    @Subscribe
    fun onBusRouteCannotBeCalculated(busRouteCannotBeCalculated: BusRouteCannotBeCalculated) {
        // The message is shown briefly and then the screen is left.
        val message = busRouteCannotBeCalculated.message
        Toast.makeText(Navigation.appContext, message, Toast.LENGTH_SHORT).show()
        (router as OrderRouteRouter).navigateBack()
    }

    override fun onDetach() {
        // Unregistering before super.onDetach stops bus events from reaching a detached presenter.
        bus.unregister(this)
        super.onDetach()
    }

    /**
     * Set by requestRoute and read by the reply handler. It stays false if no fix was available.
     */
    private var useCurrentLocation = false

    @Subscribe
    fun onBusLocationNewGood (busLocationNewGood: BusLocationNewGood) {
        val loc = busLocationNewGood.locationPoint
        val l = locationState
        // The compare uses the value just read, so the swap only fails if another write lands
        // between the read and the swap.
        l.compareAndSet(l.value, loc)
    }

    /**
     * Null until the first BusLocationNewGood event arrives.
     */
    private val locationState = MutableStateFlow<GeoLocation?>(null)
    override val locations : Flow<GeoLocation?>
        get() = locationState

    override val currentLocation: GeoLocation?
        get() = locationMonitor.getLocationPoint() ?: locationMonitor.getFallbackPoint()

    override val tilesUrl: String?
        get() = if ("OSM" == settingsDriver.selectedMapName) loginHelper.osmTilesUrl else loginHelper.get2GisTilesUrl()

    override val mapName: String
        get() = settingsDriver.selectedMapName
}
