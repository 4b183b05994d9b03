/*
 * Shows one full-size OrdersListView per page, each backed by its own OrdersAdapter from
 * ordersAdapters. Binding gives a page its adapter and shows the empty state when that adapter has
 * no items. Every empty state reads the shared driverPlanExist flag at index 0, and only the first
 * page receives onPlanChanged. refreshItemView and updateItemPlan reach pages that are already
 * laid out through the RecyclerView captured on attach.
 */
package app.orders

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.aldera.hivetaxidriverapp.ribs.orders.view.OrdersListView

class OrdersAdapter2 (
    private val driverPlanExist: Array<Boolean>,
    private val onPlanChanged: (Boolean) -> Unit,
): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val ordersAdapters: ArrayList<OrdersAdapter> = arrayListOf()
    private var recyclerView: RecyclerView? = null

    class OrdersViewHolder(val ordersView: OrdersListView): RecyclerView.ViewHolder(ordersView)

    /**
     * The index must be within 0..size or ArrayList throws, and no notify call is made here.
     */
    fun addAdapter(index: Int, adapter: OrdersAdapter) {
        ordersAdapters.add(index, adapter)
    }

    fun getAdapter(index: Int): OrdersAdapter? {
        return ordersAdapters.getOrNull(index)
    }

    /**
     * Does nothing before the adapter is attached, or when the page at that position is not
     * currently laid out.
     */
    fun refreshItemView(position: Int) {
        recyclerView?.run {
            val itemView = layoutManager?.findViewByPosition(position) as? OrdersListView
            itemView?.hideEmptyView()
        }
    }

    fun updateItemPlan(position: Int) {
        recyclerView?.run {
            val itemView = layoutManager?.findViewByPosition(position) as? OrdersListView
            itemView?.showEmptyState(position, driverPlanExist[0])
        }
    }

    override fun getItemCount(): Int = ordersAdapters.size

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        with(holder as OrdersViewHolder) {
            val adapter: OrdersAdapter = ordersAdapters[position]
            ordersView.setAdapter(adapter)

            if(adapter.itemCount == 0) {
                // driverPlanExist must hold at least one element, because index 0 is read on every
                // empty bind.
                ordersView.showEmptyState(position, driverPlanExist[0])
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val ordersView = OrdersListView(parent.context, if(viewType == 0) onPlanChanged else null)
        ordersView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        return OrdersViewHolder(ordersView)
    }

    /**
     * Each position is its own view type, so a page view is never recycled into another position,
     * and viewType 0 means position 0.
     */
    override fun getItemViewType(position: Int) = position

}
