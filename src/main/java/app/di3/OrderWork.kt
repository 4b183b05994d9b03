/*
 * Declares what an order-in-progress screen uses to drive and watch one order. It has actions such
 * as arriving, cancelling, routing, chat and calls. It exposes state as flows: GPS state, last
 * good location, route parts, order updates and the chat-joined flag. It also has plain getters
 * for the order, location and map settings. The interactor in this package backs each flow with a
 * state or shared flow fed by bus events and by a session-time poll.
 */
package app.di3

import app.model3.GeoLocation
import app.gps.GpsState
import app.rib.api.BaseContract
import app.domain.store.QuanetroState

import android.location.Location

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

import ru.aldera.hivetaxidriverapp.data.network.socket.models.WS_RoutePartInfo

interface OrderWork : BaseContract {
    fun openLateArrival()

    fun isCallAllowed(): kotlin.Boolean

    fun requestCancelOrder()

    fun isRouteEnabled(): kotlin.Boolean

    fun isRouteRequested(): kotlin.Boolean

    fun openNextRoutePoint()

    fun getRouteParts(): Flow<ArrayList<WS_RoutePartInfo>?>

    fun requestRoute()

    fun getChatPath(): kotlin.String

    fun requestArrival()

    fun canCancelOrder(): kotlin.Boolean

    fun getLastLocation(): GeoLocation?

    fun getTilesUrl(): kotlin.String?

    fun getMapName(): kotlin.String
    fun getOrder(): QuanetroState?

    fun getGpsStateFlow(): Flow<GpsState>
    fun getLastGoodLocationFlow(): Flow<GeoLocation?>
    fun getOrderUpdates(): MutableSharedFlow<QuanetroState>
    fun exitOrder()
    fun observeLocation(): Flow<Location?>
    fun getOrderIdFlow(): Flow<kotlin.Long>
    fun onViewDestroyed()
    fun isPaymentEnabled(): kotlin.Boolean
    fun openChatIfJoined()
    fun observeChatJoined(): Flow<kotlin.Boolean>
    fun getGpsLocation(): GeoLocation?
    fun openCalls()
}
