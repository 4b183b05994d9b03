/*
 * Contract between an orders screen and its logic. It offers flows for sort status, map data,
 * route, command and message events, stand info, errors as integer pairs, loading and order
 * updates. It also holds the active, pending and completed order lists, selection by order id with
 * an observable selected location, and refresh and progress-dialog calls.
 */
package orders2

import app.model3.GeoLocation
import app.rib.api.BaseContract
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.StateFlow
import orders3.IndexedOrderItem
import orders3.LocationStatus
import orders3.MapInfo
import orders3.OrderItem2
import orders3.OrderSortType
import orders3.StandInfo
import java.util.LinkedList

interface OrdersView : BaseContract {
    fun observeStatus(): Flow<OrderSortType>
    fun observeOrders(): Flow<MapInfo>
    fun observeRouteEvents(): MutableSharedFlow<IndexedOrderItem>
    fun observeOrderEvents(): Flow<StandInfo?>
    fun observeErrors(): MutableSharedFlow<Pair<Int, Int>>
    /**
     * The value is nullable, so loading can be unset as well as true or false.
     */
    fun observeLoading(): StateFlow<Boolean?>
    fun observeCommands(): MutableSharedFlow<IndexedOrderItem>
    fun observeMessages(): MutableSharedFlow<IndexedOrderItem>

    val title: String
    val ordersCount: Int

    val activeOrders: LinkedList<OrderItem2>
    val pendingOrders: LinkedList<OrderItem2>
    val completedOrders: LinkedList<OrderItem2>
    val defaultPage: Int

    fun selectOrder(orderId: Long)
    fun clearSelection()
    fun observeSelected(): Flow<GeoLocation>
    val selectedOrder: GeoLocation?

    val toggleStates: Array<Boolean>

    val searchQuery: String?

    fun observeOrderUpdates(): Flow<LocationStatus>

    fun refreshOrders()

    fun showLoading()
    fun hideProgress()
    fun dismissDialog()
}
