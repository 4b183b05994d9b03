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
    fun observeLoading(): StateFlow<Boolean?>
    fun observeCommands(): MutableSharedFlow<IndexedOrderItem>
    fun observeMessages(): MutableSharedFlow<IndexedOrderItem>

    fun getTitle(): String
    fun getOrdersCount(): Int

    fun getActiveOrders(): LinkedList<OrderItem2>
    fun getPendingOrders(): LinkedList<OrderItem2>
    fun getCompletedOrders(): LinkedList<OrderItem2>
    fun getDefaultPage(): Int

    fun selectOrder(orderId: Long)
    fun clearSelection()
    fun observeSelected(): Flow<GeoLocation>
    fun getSelectedOrder(): GeoLocation?

    fun getToggleStates(): Array<Boolean>

    fun getSearchQuery(): String?

    fun observeOrderUpdates(): Flow<LocationStatus>

    fun refreshOrders()

    fun showLoading()
    fun hideProgress()
    fun dismissDialog()
}
