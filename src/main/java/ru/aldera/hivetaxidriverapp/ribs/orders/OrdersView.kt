/*
 * Shows three order pages (0 active, 1 pending, 2 completed) in a ViewPager2 with tab headers,
 * count badges, a sort button, a filters button and a map panel that slides in over the list.
 * onCreate builds one adapter per page, the map view and the subscriptions to view-model streams.
 * Each stream handler finds the page's adapter by index, notifies it, refreshes the badge and, for
 * page 0, keeps the map markers in step. The map is created hidden and only filled once onMapReady
 * fires. saveState and restoreState keep the current page and map visibility under the keys
 * "currentPage" and "isMapOpen".
 */
package ru.aldera.hivetaxidriverapp.ribs.orders

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.Slide
import androidx.transition.Transition
import androidx.transition.TransitionManager
import androidx.viewpager2.widget.ViewPager2
import app.binding.OrdersBinding
import app.orders.OrdersAdapter
import app.orders.OrdersAdapter2
import orders2.OrdersView as OrdersViewModel
import app.rib.api.BaseView.ObserveHelper
import app.ui.util.ThemeColors
import com.hivetaxi.driver.mayshahrisabz.R
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import orders3.IndexedOrderItem
import orders3.LocationStatus
import orders3.MapInfo
import orders3.OrderItem2
import orders3.OrderSortType
import orders3.StandInfo
import ru.aldera.hivetaxidriverapp.common.baserib.BaseFrameLayout
import ru.aldera.hivetaxidriverapp.ribs.maps.CommonMapView

/**
 * Implements the map-ready, free-order click and view click listeners itself, so the map builder
 * and every clickable child in onCreate register this same instance.
 */
@SuppressLint("ViewConstructor")
class OrdersView(
    binding: OrdersBinding,
    viewModel: OrdersViewModel,
    context: Context
) : BaseFrameLayout<OrdersBinding, OrdersViewModel>(binding, viewModel, context), CommonMapView.OnMapReadyListener, CommonMapView.OnFreeOrderClickListener, View.OnClickListener {

    /**
     * Null until onCreate creates the map; every method that touches the map returns early or
     * skips the call while it is null.
     */
    private var mapView : CommonMapView? = null
    /**
     * Holds the delayed page correction started in onResume; each tab selection method cancels it
     * so it cannot override the tab the user just picked.
     */
    private var animJob: Job? = null
    /**
     * Holds the three per-page OrdersAdapter instances, keyed by page index 0 to 2; the handlers
     * below look adapters up by index and drop any event whose index has no adapter.
     */
    internal val pageAdapter: OrdersAdapter2 = OrdersAdapter2(viewModel.toggleStates, PagerVisibilityHandler(binding, viewModel, this))
    /**
     * Only selectFirstTab checks this flag before showing the sort button; the other paths that
     * show the button ignore it.
     */
    internal var canShowFab = true
    internal val pager: ViewPager2 get() = binding.pager

    override fun onResume() {
        // After 500 ms, leaves the completed page for page 0 when there are no completed orders or
        // there are active ones, and jumps from page 0 to page 2 when there are no active orders
        // but some completed ones. For example, with 0 active and 3 completed on page 0, the pager
        // moves to page 2; page 1 is never changed.
        animJob = scope.launch {
            delay(500)

            if (binding.pager.currentItem == 2 && (viewModel.completedOrders.isEmpty() || viewModel.activeOrders.isNotEmpty())) {
                binding.pager.currentItem = 0
            } else if (binding.pager.currentItem == 0 && viewModel.activeOrders.isEmpty() && viewModel.completedOrders.isNotEmpty()) {
                binding.pager.currentItem = 2
            }
        }
    }
    override fun onClick(v: View?) {
        // A null view is ignored; tab taps pass true so the pager also moves, while the other ids
        // forward to the view model or toggle the map.
        v?.let {
            when (v.id) {
                R.id.fl_view_orders_tab_1 -> selectFirstTab(true)
                R.id.fl_view_orders_tab_2 -> selectSecondTab(true)
                R.id.fl_view_orders_tab_3 -> selectThirdTab(true)
                R.id.ll_stand_placement -> viewModel.clearSelection()
                R.id.fab_view_orders_sort -> viewModel.dismissDialog()
                R.id.fl_view_orders_filters -> viewModel.showLoading()
                R.id.iv_view_orders_map -> toggleMapPanel()
            }
        }
    }

    override fun onCreate() {
        super.onCreate()

        binding.toolbar.setLeftClickListener { viewModel.refreshOrders() }

        // Each page gets its own select callback and the matching view-model list, and is added at
        // the same index that updateTabCount and the stream handlers use.
        val activeOrdersAdapter = OrdersAdapter(PresenterSelectLambda(this))
        activeOrdersAdapter.setOrders(viewModel.activeOrders)

        pageAdapter.addAdapter(0, activeOrdersAdapter)

        val pendingOrdersAdapter = OrdersAdapter(PresenterSelectLambdaB(this))
        pendingOrdersAdapter.setOrders(viewModel.pendingOrders)

        pageAdapter.addAdapter(1, pendingOrdersAdapter)

        val completedOrdersAdapter = OrdersAdapter(PresenterSelectLambdaC(this))
        completedOrdersAdapter.setOrders(viewModel.completedOrders)

        pageAdapter.addAdapter(2, completedOrdersAdapter)

        // The adapter is notified and fully filled before it is attached, so the pager's first
        // layout already has all three pages.
        pageAdapter.notifyDataSetChanged()
        binding.pager.adapter = pageAdapter
        binding.pager.registerOnPageChangeCallback(PageChangeListener(this))
        // With exactly three pages, a limit of 3 keeps every page built while another is shown.
        binding.pager.offscreenPageLimit = 3

        // Triple the pager's touch slop so that page swipes need a longer drag
        val recyclerViewField = ViewPager2::class.java.getDeclaredField("mRecyclerView")
        // The private fields mRecyclerView and mTouchSlop are read by reflection; getDeclaredField
        // throws NoSuchFieldException if the library's field names differ. If the slop is 8 px, it
        // becomes 24 px.
        recyclerViewField.isAccessible = true
        val recyclerView = recyclerViewField.get(binding.pager) as RecyclerView

        val touchSlopField = RecyclerView::class.java.getDeclaredField("mTouchSlop")
        touchSlopField.isAccessible = true
        var touchSlop = touchSlopField.get(recyclerView) as Int
        touchSlop *= 3
        touchSlopField[recyclerView] = touchSlop

        // The badges are seeded from the current list sizes; later changes reach them only through
        // the stream handlers.
        updateTabCount(0, viewModel.activeOrders.size)
        updateTabCount(1, viewModel.pendingOrders.size)
        updateTabCount(2, viewModel.completedOrders.size)

        // The sort button only applies to page 0 and only when there is at least one active order.
        if (binding.pager.currentItem == 0 && viewModel.activeOrders.isNotEmpty()) binding.sortButton.show()

        // The map type comes from viewModel.title: "OSM" and "Yandex" both get a tile URL from
        // searchQuery, "Yandex" also gets geocoding, and any other value gets neither.
        val mapType = viewModel.title

        val mapBuilder = CommonMapView.MapViewBuilder(mapType)

        if (mapType == "OSM") {
            mapBuilder.setOsmTileUrl(viewModel.searchQuery)
        } else if (mapType == "Yandex") {
            mapBuilder.setOsmTileUrl(viewModel.searchQuery)
            mapBuilder.enableGeoCoding()
        }

        // The camera starts at the selected order only when one exists.
        viewModel.selectedOrder?.let { mapBuilder.setCameraPosition(it) }

        mapBuilder.setOnMapReadyListener(this)
        mapBuilder.setOnFreeOrderClickListener(this)
        mapBuilder.enableLocateMeButton()

        // The map fills its container but stays hidden until toggleMapPanel shows it.
        mapView = mapBuilder.create2(context)
        binding.mapContainer.addView(mapView, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
        binding.mapContainer.visibility = GONE

        // Each stream is routed to exactly one handler; the pending map subscriptions are added
        // later in onMapReady.
        ObserveHelper.observe(this, viewModel.observeCommands()) { item ->
            handleOrderAdded(item)
        }

        ObserveHelper.observe(this, viewModel.observeMessages()) { item ->
            handleOrderUpdated(item)
        }

        ObserveHelper.observe(this, viewModel.observeRouteEvents()) { item ->
            handleOrderRemoved(item)
        }

        // This stream emits a pair of page index and item position, passed on unchanged.
        ObserveHelper.observe(this, viewModel.observeErrors()) { indexedItem ->
            handleItemChanged(indexedItem.first, indexedItem.second)
        }

        ObserveHelper.observe(this, viewModel.observeOrderUpdates()) { item ->
            updateStandState(item)
        }

        ObserveHelper.observe(this, viewModel.observeOrderEvents()) { item ->
            updateToolbar(item)
        }

        // The emitted value is a nullable Boolean; null hides the filters button, see
        // updateFilterColor.
        ObserveHelper.observe(this, viewModel.observeLoading()) { mode ->
            updateFilterColor(mode)
        }

        ObserveHelper.observe(this, viewModel.observeStatus()) { type ->
            updateSortIcon(type)
        }

        // Hides the button again when onCreate runs with no active orders.
        if (viewModel.activeOrders.isEmpty()) binding.sortButton.hide()

        binding.sortButton.setOnClickListener(this)
        binding.standPlacement.setOnClickListener(this)
        binding.filtersContainer.setOnClickListener(this)
        binding.tab1Container.setOnClickListener(this)
        binding.tab2Container.setOnClickListener(this)
        binding.tab3Container.setOnClickListener(this)
        binding.mapIcon.setOnClickListener(this)
    }

    override fun restoreState(bundle: Bundle?) {
        super.restoreState(bundle)
        // A null bundle falls back to viewModel.defaultPage with the map closed, while a bundle
        // without the key gives page 0. The page is set without animation.
        val currentPage = bundle?.getInt("currentPage", 0) ?: viewModel.defaultPage
        val mapOpen = bundle?.getBoolean("isMapOpen", false) ?: false
        binding.pager.setCurrentItem(currentPage, false)
        // toggleMapPanel flips the current visibility, and the map starts hidden, so one call
        // opens it; it runs after a 50 ms delay rather than inline.
        if (mapOpen) {
            scope.launch {
                delay(50)
                toggleMapPanel()
            }
        }
    }

    override fun saveState(): Bundle {
        val currentPage = binding.pager.currentItem
        // The map counts as open only when its container is exactly VISIBLE.
        val mapOpen = binding.mapContainer.visibility == View.VISIBLE
        val bundle = Bundle()
        bundle.putInt("currentPage", currentPage)
        bundle.putBoolean("isMapOpen", mapOpen)

        return bundle
    }

    override fun onMapReady() {
        // Applies the selected order's config, adds a marker for each active order, then
        // subscribes to stand data (null values skipped) and to selection changes, and finally
        // hides the progress and clears any route.
        val map = mapView ?: return
        val selectedOrder = viewModel.selectedOrder
        if (selectedOrder != null) {
            map.applyConfig(selectedOrder)
        }
        for (order in viewModel.activeOrders) {
            addOrderMarker(order)
        }

        ObserveHelper.observe(this, viewModel.observeOrders()) { mapInfo ->
            if (mapInfo != null) {
                drawMarkers(mapInfo)
            }
        }

        ObserveHelper.observe(this, viewModel.observeSelected(), MapReadyContinuation(map))

        viewModel.hideProgress()
        map.clearRoute()
    }

    override fun onFreeOrderClick(orderId: Long) {
        viewModel.selectOrder(orderId)
    }

    internal fun drawMarkers(info: MapInfo) {
        val map = mapView ?: return
        // Each stand is destructured into coordinates, name, queue and current-stand flag and
        // drawn with drawRoute.
        for ((coordinates, standName, standQueue, isCurrentStand) in info.stands) {
            map.drawRoute(coordinates, standName, standQueue, isCurrentStand)
        }
    }

    private fun addOrderMarker(order: OrderItem2) {
        val map = mapView ?: return
        // Orders without a start location get no marker; a missing address name falls back to a
        // default string. The marker is keyed by order id so removeOrderMarker(id) can remove it
        // later.
        val location = order.startAddressLocation ?: return
        val title = order.startAddressName ?: context.getString(R.string.WS_o_a_adress_point_default)
        map.addMarker(location, title, order.id)
    }

    internal fun selectFirstTab(changePage: Boolean) {
        // All three tab methods resolve the same two theme colours and paint the chosen tab's icon
        // and badge active and the other two inactive; changePage false only restyles without
        // moving the pager.
        animJob?.cancel()

        val activeColor = ThemeColors.resolveThemeColor(R.attr.color_text_primary, context)
        val inactiveColor = ThemeColors.resolveThemeColor(R.attr.color_text_disabled, context)

        if (changePage) binding.pager.currentItem = 0

        binding.tab1Icon.setColorFilter(activeColor)
        binding.badge1.setTextColor(activeColor)
        binding.tab2Icon.setColorFilter(inactiveColor)
        binding.badge2.setTextColor(inactiveColor)
        binding.tab3Icon.setColorFilter(inactiveColor)
        binding.badge3.setTextColor(inactiveColor)

        if (viewModel.activeOrders.isNotEmpty() && canShowFab) binding.sortButton.show()
        binding.mapContainer.visibility = GONE

        // The filters button shows on page 0 only while the loading stream holds a non-null value.
        binding.filtersContainer.visibility = if (viewModel.observeLoading().value == null) GONE else VISIBLE
    }

    internal fun selectSecondTab(changePage: Boolean) {
        animJob?.cancel()

        val activeColor = ThemeColors.resolveThemeColor(R.attr.color_text_primary, context)
        val inactiveColor = ThemeColors.resolveThemeColor(R.attr.color_text_disabled, context)

        if (changePage) binding.pager.currentItem = 1

        binding.tab1Icon.setColorFilter(inactiveColor)
        binding.badge1.setTextColor(inactiveColor)
        binding.tab2Icon.setColorFilter(activeColor)
        binding.badge2.setTextColor(activeColor)
        binding.tab3Icon.setColorFilter(inactiveColor)
        binding.badge3.setTextColor(inactiveColor)

        // Pages 1 and 2 always hide both the sort button and the filters button, along with the
        // map.
        binding.sortButton.hide()
        binding.mapContainer.visibility = GONE
        binding.filtersContainer.visibility = GONE
    }

    internal fun selectThirdTab(changePage: Boolean) {
        animJob?.cancel()

        val activeColor = ThemeColors.resolveThemeColor(R.attr.color_text_primary, context)
        val inactiveColor = ThemeColors.resolveThemeColor(R.attr.color_text_disabled, context)

        if (changePage) binding.pager.currentItem = 2

        binding.tab1Icon.setColorFilter(inactiveColor)
        binding.badge1.setTextColor(inactiveColor)
        binding.tab2Icon.setColorFilter(inactiveColor)
        binding.badge2.setTextColor(inactiveColor)
        binding.tab3Icon.setColorFilter(activeColor)
        binding.badge3.setTextColor(activeColor)

        binding.sortButton.hide()
        binding.mapContainer.visibility = GONE
        binding.filtersContainer.visibility = GONE
    }

    internal fun toggleMapPanel() {
        if (binding.mapContainer.visibility == VISIBLE) {
            binding.mapIcon.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.ic_dialog_order_info_map))
            // endTransitions first finishes any running slide, and beginDelayedTransition then
            // animates the visibility change made right after it; both directions use the same top
            // slide of EXIT_DURATION ms.
            TransitionManager.endTransitions(this)

            // Using Transitions Framework for smooth hiding/showing
            val transition: Transition = Slide(Gravity.TOP)
            transition.duration = EXIT_DURATION.toLong()
            TransitionManager.beginDelayedTransition(this, transition)

            binding.mapContainer.visibility = GONE

            // On closing, the sort button comes back only on page 0 with active orders, and the
            // filters button is hidden when not on page 0 and the loading stream is non-null.
            if (binding.pager.currentItem == 0 && viewModel.activeOrders.isNotEmpty()) binding.sortButton.show()
            if (binding.pager.currentItem != 0 && viewModel.observeLoading().value != null) binding.filtersContainer.visibility = GONE
        } else {
            binding.mapIcon.setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.ic_orders_tab))
            TransitionManager.endTransitions(this)

            val transition: Transition = Slide(Gravity.TOP)
            transition.duration = EXIT_DURATION.toLong()
            TransitionManager.beginDelayedTransition(this, transition)

            // On opening, the sort button is always hidden and the filters button shows whenever
            // the loading stream is non-null, whatever the page.
            binding.mapContainer.visibility = VISIBLE
            binding.sortButton.hide()
            if (viewModel.observeLoading().value != null) binding.filtersContainer.visibility = VISIBLE
        }
    }

    private fun updateTabCount(tab: Int, count: Int) {
        // Indexes outside 0 to 2 leave every badge unchanged.
        when (tab) {
            0 -> binding.badge1.text = count.toString()
            1 -> binding.badge2.text = count.toString()
            2 -> binding.badge3.text = count.toString()
        }
    }

    internal fun handleOrderAdded(item: IndexedOrderItem) {
        val adapter = pageAdapter.getAdapter(item.index) ?: return

        // The badge takes adapter.itemCount after the insert, so it reflects the list the adapter
        // already holds.
        adapter.notifyItemInsertedAndScroll(item.position)
        updateTabCount(item.index, adapter.itemCount)
        pageAdapter.refreshItemView(item.index)

        // Only active orders have map markers, so only page 0 adds one and may show the sort
        // button, and only while page 0 is shown with the map closed.
        if (item.index == 0) {
            addOrderMarker(item.item)

            if (binding.pager.currentItem == 0 && binding.mapContainer.visibility != VISIBLE) binding.sortButton.show()
        }
    }

    internal fun handleOrderUpdated(item: IndexedOrderItem) {
        val adapter = pageAdapter.getAdapter(item.index) ?: return

        val position = item.position
        // Negative positions and positions above itemCount are skipped; a position equal to
        // itemCount still passes.
        if (position >= 0 && adapter.itemCount >= position) {
            adapter.notifyItemChanged(position)
        }
        pageAdapter.refreshItemView(item.index)

        if (item.index == 0) {
            val id = item.item.id
            // The marker is removed by id and added again, so a changed start location or name
            // moves or renames it.
            mapView?.removeOrderMarker(id)

            addOrderMarker(item.item)

            if (binding.pager.currentItem == 0 && binding.mapContainer.visibility != VISIBLE) binding.sortButton.show()
        }
    }

    internal fun handleOrderRemoved(item: IndexedOrderItem) {
        val adapter = pageAdapter.getAdapter(item.index) ?: return

        val position = item.position
        if (position >= 0 && adapter.itemCount >= position) {
            adapter.notifyItemRemoved(position)
        }

        val id = item.item.id
        // The marker is removed by id for every page's order, not just page 0, and the badge takes
        // the new itemCount.
        mapView?.removeOrderMarker(id)
        updateTabCount(item.index, adapter.itemCount)

        // When a page empties, pageAdapter.updateItemPlan is told its index, and an empty page 0
        // also hides the sort button.
        if (adapter.itemCount == 0) {
            pageAdapter.updateItemPlan(item.index)

            if (item.index == 0) binding.sortButton.hide()
        }
    }

    internal fun updateSortIcon(type: OrderSortType) {
        // The when is exhaustive over the three sort types, each with its own icon.
        val iconRes = when (type) {
            OrderSortType.TimeAsc -> R.drawable.ic_sort_by_time_ascending
            OrderSortType.TimeDesc -> R.drawable.ic_sort_by_time_descending
            OrderSortType.Distance -> R.drawable.ic_sort_by_distance
        }
        binding.sortButton.setImageDrawable(AppCompatResources.getDrawable(context, iconRes))
    }

    internal fun updateFilterColor(active: Boolean?) {
        // true and false both show the filters button, tinted with the enabled or the secondary
        // text colour; null hides it.
        if (active == true) {
            binding.filtersContainer.visibility = VISIBLE
            val activeColor = ThemeColors.resolveThemeColor(R.attr.color_filter_enabled, context)
            binding.filtersIcon.setColorFilter(activeColor)
        } else if (active == false) {
            binding.filtersContainer.visibility = VISIBLE
            val defaultColor = ThemeColors.resolveThemeColor(R.attr.color_text_secondary, context)
            binding.filtersIcon.setColorFilter(defaultColor)
        } else {
            binding.filtersContainer.visibility = GONE
        }
    }

    internal fun updateStandState(state: LocationStatus) {
        when (state) {
            // Every state first resets the view; only NoStands then sets state 0 and
            // StandsAvailable state 1.
            LocationStatus.PositionUnknown -> binding.connectionState.reset()

            LocationStatus.NoStands -> {
                binding.connectionState.reset()
                binding.connectionState.setState(0)
            }

            LocationStatus.ServiceOff -> binding.connectionState.reset()

            LocationStatus.StandsAvailable -> {
                binding.connectionState.reset()
                binding.connectionState.setState(1)
            }
        }
    }

    internal fun updateToolbar(outside: StandInfo?) {
        // Without stand info the default title shows and the stand block is hidden. Otherwise the
        // title is emptied and the queue is shown with a trailing separator, e.g. queue "3"
        // becomes "3 | ", followed by the total in its own view.
        if (outside == null) {
            binding.toolbar.setTitleRes(R.string.view_orders_toolbar_title)
            binding.standPlacement.visibility = GONE
        } else {
            binding.toolbar.setTitle("")
            binding.standPlacement.visibility = VISIBLE
            val queueText = String.format("%s | ", outside.queue)
            binding.standQueue.text = queueText
            binding.standTotal.text = outside.total
        }
    }

    internal fun handleItemChanged(index: Int, position: Int) {
        val adapter = pageAdapter.getAdapter(index) ?: return

        // Uses the same position guard as handleOrderUpdated but leaves the badge and map markers
        // unchanged.
        if (position >= 0 && adapter.itemCount >= position) {
            adapter.notifyItemChanged(position)
        }
    }

    companion object {
        /**
         * Slide duration in milliseconds used by toggleMapPanel for both opening and closing.
         */
        private const val EXIT_DURATION = 200
    }
}
