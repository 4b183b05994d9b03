/*
 * Mirrors the driver's three order lists and the taxi stand state for the orders screen.
 * startObserving registers on the bus, loads every list from the driver state and requests stands.
 * After that, bus handlers keep the lists current and report each change as an IndexedOrderItem
 * (channel, position, item) on separate added, updated and removed flows, so views can patch
 * single rows. Only channel 0 is kept in sort order; its sort mode cycles through three modes and
 * is saved to preferences. The stand queue and stand polygons feed the stand info, map info and
 * location status flows.
 */
package orders

import app.di.LocationMonitor
import app.domain.store.AddressEntry
import app.domain.store.DriverPreferences
import app.domain.store.DriverState
import app.domain.store.QuanetroState
import app.model3.Filter
import app.model3.GeoLocation
import app.rib.api.BaseInteractor
import com.squareup.otto.Subscribe
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import orders2.OrderStatusTimerJob
import orders2.OrdersView
import orders3.GeometryData
import orders3.IndexedOrderItem
import orders3.LocationStatus
import orders3.MapInfo
import orders3.OrderItem2
import orders3.OrderSortType
import orders3.StandInfo
import org.joda.time.format.DateTimeFormat
import ru.aldera.hivetaxidriverapp.common.baserib.Navigation
import ru.aldera.hivetaxidriverapp.data.network.ApiProvider
import ru.aldera.hivetaxidriverapp.data.network.socket.models.WS_StandsPosition
import ru.aldera.hivetaxidriverapp.data.network.socket.requests.WSOrderViewApply
import ru.aldera.hivetaxidriverapp.data.network.socket.requests.WSStandsGet
import ru.aldera.hivetaxidriverapp.domain.bus.BusGotStandsList
import ru.aldera.hivetaxidriverapp.domain.bus.BusOrderAdded
import ru.aldera.hivetaxidriverapp.domain.bus.BusOrderRemoved
import ru.aldera.hivetaxidriverapp.domain.bus.BusOrderUpdated
import ru.aldera.hivetaxidriverapp.domain.bus.BusOrdersListChanged
import ru.aldera.hivetaxidriverapp.domain.bus.BusStandsPositionChanged
import ru.aldera.hivetaxidriverapp.domain.bus.HiveBus
import ru.aldera.hivetaxidriverapp.ribs.orders.OrdersRouter
import java.util.LinkedList

class OrdersInteractor(
    private val index: Int,
    private val driverState: DriverState,
    private val settingsDriver: DriverPreferences,
    private val apiProvider: ApiProvider,
    private val locationMonitor: LocationMonitor,
    private val bus: HiveBus
) : BaseInteractor(), OrdersView {

    // channel 0: current orders, 1: pre-orders, 2: the driver's own orders
    internal val ordersChannel = LinkedList<OrderItem2>()
    internal val secondOrdersMutable = LinkedList<OrderItem2>()
    internal val thirdOrdersMutable = LinkedList<OrderItem2>()
    /**
     * Carries (channel, position) pairs, one per row of channel 0 after a re-sort. Nothing is
     * replayed, so an event emitted while no collector is present is dropped.
     */
    internal val sortEventsMutable = MutableSharedFlow<Pair<Int, Int>>(extraBufferCapacity = 64)

    private val addedEvents = MutableSharedFlow<IndexedOrderItem>(extraBufferCapacity = 64)
    private val updatedEvents = MutableSharedFlow<IndexedOrderItem>(extraBufferCapacity = 64)
    private val removedEvents = MutableSharedFlow<IndexedOrderItem>(extraBufferCapacity = 64)
    /**
     * Restores the saved sort: a stored "distance" selects Distance, and any other value starts at
     * TimeAsc.
     */
    private val sortType = MutableStateFlow(
        if (settingsDriver.sorting == "distance") OrderSortType.Distance else OrderSortType.TimeAsc
    )
    /**
     * Stays null until a stands list arrives, so observeOrders emits nothing before that.
     */
    private val mapInfo = MutableStateFlow<MapInfo?>(null)
    private val standInfo = MutableStateFlow<StandInfo?>(null)
    private val locationStatus = MutableStateFlow(LocationStatus.PositionUnknown)
    private val filterState = MutableStateFlow<Boolean?>(null)
    private val selected = MutableStateFlow<GeoLocation?>(null)
    /**
     * Holds the ids of new orders with a running status timer job. An id is dropped when its order
     * is removed, and the set is readable through getPendingOrderIds.
     */
    private val pendingOrderIds = HashSet<Long>()
    override val toggleStates = arrayOf(true, true, true)

    /**
     * Subscribes before requesting stands, so the reply reaches onBusGotStandsList. Each list is
     * cleared before it is filled, so a repeated call rebuilds the rows rather than duplicating
     * them. Only channel 0 is sorted.
     */
    fun startObserving() {
        bus.register(this)
        for (channel in 0..2) {
            val list = listFor(channel)
            list.clear()
            driverState.stateHolder.getOrdersByType(channel).forEach { list.add(toItem(it)) }
            if (channel == 0) sortOrders()
        }
        filterState.value = settingsDriver.filter?.isFilterEnabled
        updateStand(driverState.standsPosition)
        WSStandsGet.request()
    }

    override fun onDetach() {
        bus.unregister(this)
        super.onDetach()
    }

    /**
     * Any channel other than 0 or 1 maps to the third list; the bus handlers reject channels
     * outside 0..2 before calling this.
     */
    private fun listFor(channel: Int): LinkedList<OrderItem2> = when (channel) {
        0 -> ordersChannel
        1 -> secondOrdersMutable
        else -> thirdOrdersMutable
    }

    private fun toItem(order: QuanetroState): OrderItem2 {
        // Pickup is the first address entry. The destination is the last entry only when there are
        // at least two, so a single-address order has no destination.
        val addresses = order.points.filterIsInstance<AddressEntry>()
        val first = addresses.firstOrNull()
        val last = if (addresses.size > 1) addresses.last() else null
        // A missing or unrecognised payment type maps to 0.
        val paymentMethod = when (order.paymentType) {
            "cash" -> 1
            "credit_card" -> 2
            "cashless" -> 3
            else -> 0
        }
        val modifier = order.modifierText
        // An unknown distance becomes Float.MAX_VALUE, which sorts such orders last by distance.
        // The time is shown as HH:mm, and the last argument is true while the order is still
        // unseen.
        return OrderItem2(
            order.contId,
            order.distanceKmText,
            order.distanceMeters.get() ?: Float.MAX_VALUE,
            order.routeDistanceText,
            order.orderTime?.let { DateTimeFormat.forPattern("HH:mm").print(it) },
            order.finishedAt,
            order.orderTime,
            order.deadline,
            paymentMethod,
            first?.latLng,
            first?.text,
            first?.isPickupPoint == true,
            last?.text,
            order.hasDiscount == true,
            modifier,
            modifier != null,
            order.priceText,
            order.sumText,
            order.currentTariff?.shortName,
            order.loyalty != null,
            !driverState.stateHolder.isSeen(order.contId)
        )
    }

    /**
     * Orders without a time go last in both time orders: MAX_VALUE puts them at the end of
     * ascending and MIN_VALUE at the end of descending. For 10:00, none, 09:00, ascending gives
     * 09:00, 10:00, none. The sort is stable, and the list is refilled in place, so references
     * held through activeOrders see the new order.
     */
    private fun sortOrders() {
        val sorted = when (sortType.value) {
            OrderSortType.TimeAsc -> ordersChannel.sortedBy { it.orderTime?.millis ?: Long.MAX_VALUE }
            OrderSortType.TimeDesc -> ordersChannel.sortedByDescending { it.orderTime?.millis ?: Long.MIN_VALUE }
            OrderSortType.Distance -> ordersChannel.sortedBy { it.distanceToOrder }
        }
        ordersChannel.clear()
        ordersChannel.addAll(sorted)
    }

    /**
     * Returns the index of the first row that would sort after the new item, so equal keys stay in
     * arrival order and no full re-sort is needed. For times 09:00, 10:00, 10:00, 11:00, a new
     * 10:00 lands at index 3. Channels 1 and 2 always append.
     */
    private fun insertPosition(channel: Int, item: OrderItem2): Int {
        val list = listFor(channel)
        if (channel != 0) return list.size
        val position = list.indexOfFirst {
            when (sortType.value) {
                OrderSortType.TimeAsc -> (it.orderTime?.millis ?: Long.MAX_VALUE) > (item.orderTime?.millis ?: Long.MAX_VALUE)
                OrderSortType.TimeDesc -> (it.orderTime?.millis ?: Long.MIN_VALUE) < (item.orderTime?.millis ?: Long.MIN_VALUE)
                OrderSortType.Distance -> it.distanceToOrder > item.distanceToOrder
            }
        }
        return if (position < 0) list.size else position
    }

    private fun updateStand(position: WS_StandsPosition?) {
        // No position, or stand id 0, means the driver is on no stand. The status is then NoStands
        // when no stand polygons are known and PositionUnknown otherwise.
        if (position == null || position.id == 0L) {
            standInfo.value = null
            locationStatus.value = if (mapInfo.value?.stands.isNullOrEmpty()) LocationStatus.NoStands else LocationStatus.PositionUnknown
        } else {
            standInfo.value = StandInfo(position.position.toString(), position.queueSize.toString())
            locationStatus.value = LocationStatus.StandsAvailable
        }
    }

    @Subscribe
    fun onBusOrderAdded(event: BusOrderAdded) {
        if (event.channel !in 0..2) return
        val item = toItem(event.order)
        val list = listFor(event.channel)
        // An id that is already present is handled as an update, so a repeated add never
        // duplicates a row.
        if (list.any { it.id == item.id }) return onBusOrderUpdated(BusOrderUpdated(event.order, event.channel))
        val position = insertPosition(event.channel, item)
        list.add(position, item)
        // Unseen orders get a status timer job in the interactor's scope and stay in
        // pendingOrderIds until they are removed.
        if (item.isNewOrder) {
            pendingOrderIds.add(item.id)
            scope.launch { OrderStatusTimerJob(this@OrdersInteractor, item.id).run() }
        }
        addedEvents.tryEmit(IndexedOrderItem(event.channel, position, item))
    }

    @Subscribe
    fun onBusOrderUpdated(event: BusOrderUpdated) {
        if (event.channel !in 0..2) return
        val list = listFor(event.channel)
        val position = list.indexOfFirst { it.id == event.order.contId }
        // An unknown order is inserted as new. A known one is replaced at its current position and
        // is not moved, even if its sort key changed.
        if (position < 0) return onBusOrderAdded(BusOrderAdded(event.order, event.channel))
        val item = toItem(event.order)
        list[position] = item
        updatedEvents.tryEmit(IndexedOrderItem(event.channel, position, item))
    }

    @Subscribe
    fun onBusOrderRemoved(event: BusOrderRemoved) {
        if (event.channel !in 0..2) return
        val list = listFor(event.channel)
        val position = list.indexOfFirst { it.id == event.orderId }
        if (position < 0) return
        // The emitted position is the index the item held before removal.
        val item = list.removeAt(position)
        pendingOrderIds.remove(item.id)
        removedEvents.tryEmit(IndexedOrderItem(event.channel, position, item))
    }

    @Subscribe
    fun onBusOrdersListChanged(event: BusOrdersListChanged) {
        if (event.channel !in 0..2) return
        val list = listFor(event.channel)
        // Removes from the end, so every emitted position is still valid for a listener that
        // applies removals one by one. The fresh orders are then re-added through onBusOrderAdded,
        // which emits an added event for each and places channel 0 rows by the current sort.
        for (position in list.indices.reversed()) {
            removedEvents.tryEmit(IndexedOrderItem(event.channel, position, list.removeAt(position)))
        }
        driverState.stateHolder.getOrdersByType(event.channel).forEach { onBusOrderAdded(BusOrderAdded(it, event.channel)) }
    }

    @Subscribe
    fun onBusStandsPositionChanged(event: BusStandsPositionChanged) {
        updateStand(event.standsPosition)
    }

    @Subscribe
    fun onBusGotStandsList(event: BusGotStandsList) {
        val stands = ArrayList<GeometryData>()
        // Marks the stand whose id matches the driver's current stand. Stands without a polygon
        // are skipped, and a missing name becomes empty.
        val current = driverState.standsPosition.id
        for (stand in event.list) {
            val polygon = stand.polygon ?: continue
            stands.add(GeometryData(polygon.coordinates, stand.name ?: "", stand.queueSize.toString(), stand.id == current))
        }
        mapInfo.value = MapInfo(stands)
        // Re-evaluated after mapInfo is set, because the no-stands status depends on whether any
        // stand polygons exist.
        updateStand(driverState.standsPosition)
    }

    override fun observeStatus(): Flow<OrderSortType> = sortType

    /**
     * Emits only after the first stands list has arrived.
     */
    override fun observeOrders(): Flow<MapInfo> = mapInfo.filterNotNull()

    /**
     * Hands out the removal-event flow.
     */
    override fun observeRouteEvents(): MutableSharedFlow<IndexedOrderItem> = removedEvents

    /**
     * Emits the driver's place and queue length, or null when on no stand.
     */
    override fun observeOrderEvents(): Flow<StandInfo?> = standInfo

    /**
     * Hands out the re-sort events produced by dismissDialog.
     */
    override fun observeErrors(): MutableSharedFlow<Pair<Int, Int>> = sortEventsMutable

    /**
     * Hands out the filter on/off flag, which is null while preferences hold no filter.
     */
    override fun observeLoading(): StateFlow<Boolean?> = filterState

    /**
     * Hands out the added-event flow.
     */
    override fun observeCommands(): MutableSharedFlow<IndexedOrderItem> = addedEvents

    /**
     * Hands out the updated-event flow.
     */
    override fun observeMessages(): MutableSharedFlow<IndexedOrderItem> = updatedEvents

    override val title: String get() = settingsDriver.selectedMapName

    /**
     * Counts rows across all three lists.
     */
    override val ordersCount: Int get() = ordersChannel.size + secondOrdersMutable.size + thirdOrdersMutable.size

    override val activeOrders: LinkedList<OrderItem2> get() = ordersChannel

    override val pendingOrders: LinkedList<OrderItem2> get() = secondOrdersMutable

    override val completedOrders: LinkedList<OrderItem2> get() = thirdOrdersMutable

    /**
     * Clamps the requested page, so 5 opens page 2 and -1 opens page 0.
     */
    override val defaultPage: Int get() = index.coerceIn(0, 2)

    override fun selectOrder(orderId: Long) {
        (router as OrdersRouter).selectOrder(orderId)
    }

    override fun clearSelection() {
        // Uses the current location, or else the fallback point; a null result is filtered out by
        // observeSelected.
        selected.value = locationMonitor.getLocationPoint() ?: locationMonitor.getFallbackPoint()
    }

    override fun observeSelected(): Flow<GeoLocation> = selected.filterNotNull()

    /**
     * Computed afresh on every read, independently of the value stored by clearSelection.
     */
    override val selectedOrder: GeoLocation? get() = locationMonitor.getLocationPoint() ?: locationMonitor.getFallbackPoint()

    /**
     * The tile source follows the selected map: the OSM URL when the map name is "OSM", otherwise
     * the 2GIS one.
     */
    override val searchQuery: String?
        get() =
            if (settingsDriver.selectedMapName == "OSM") apiProvider.centralLoginHelper.osmTilesUrl else apiProvider.centralLoginHelper.get2GisTilesUrl()

    override fun observeOrderUpdates(): Flow<LocationStatus> = locationStatus

    override fun refreshOrders() {
        Navigation.popRouter(router as OrdersRouter, false)
    }

    /**
     * Flips the order filter while keeping its templates, saves it, publishes the new flag, and
     * then asks the server to reapply the current order view. Without a saved filter, nothing
     * happens.
     */
    override fun showLoading() {
        val filter = settingsDriver.filter ?: return
        val toggled = Filter(filter.templates, !filter.isFilterEnabled)
        settingsDriver.saveRadarModel(toggled)
        filterState.value = toggled.isFilterEnabled
        WSOrderViewApply.request(WSOrderViewApply.TYPE_CURRENT)
    }

    override fun hideProgress() {
        // Re-requests the stands list, which in turn refreshes map info and stand status.
        WSStandsGet.request()
    }

    override fun dismissDialog() {
        // Cycles TimeAsc, then TimeDesc, then Distance, then back to TimeAsc.
        sortType.value = when (sortType.value) {
            OrderSortType.TimeAsc -> OrderSortType.TimeDesc
            OrderSortType.TimeDesc -> OrderSortType.Distance
            OrderSortType.Distance -> OrderSortType.TimeAsc
        }
        // Both time orders are saved as the same non-distance value, so after a restart TimeDesc
        // comes back as TimeAsc.
        settingsDriver.setOrdersListSort(if (sortType.value == OrderSortType.Distance) "distance" else "panic")
        sortOrders()
        // Emits one (0, position) pair per row, for example (0,0), (0,1), (0,2) for three orders,
        // since any row of channel 0 may have moved.
        for (position in ordersChannel.indices) sortEventsMutable.tryEmit(Pair(0, position))
    }

    companion object {
        /**
         * Returns the live set rather than a copy, so changes made by the caller affect the
         * interactor.
         */
        @JvmStatic
        fun getPendingOrderIds(interactor: OrdersInteractor): HashSet<Long> = interactor.pendingOrderIds
    }
}
