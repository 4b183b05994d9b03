/*
 * Shows a paged list of past orders. The adapter is built once from the presenter's orders and
 * opens an order's details on click. Scrolling asks the presenter to load more, and each emission
 * of the orders flow redraws the whole list. The toolbar's left button sends the user back.
 */
package ru.aldera.hivetaxidriverapp.ribs.historyorders

import android.annotation.SuppressLint
import android.content.Context
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.HistoryOrdersBinding
import com.hivetaxi.driver.mayshahrisabz.R
import ui.history.OrderHistoryAdapter
import historyorders.HistoryOrdersPresenter
import app.click.PagingScrollListener
import ru.aldera.hivetaxidriverapp.common.baserib.BaseFrameLayout

@SuppressLint("ViewConstructor")
class HistoryOrdersView(
    binding: HistoryOrdersBinding,
    viewModel: HistoryOrdersPresenter,
    context: Context
) : BaseFrameLayout<HistoryOrdersBinding, HistoryOrdersPresenter>(
    binding, viewModel, context
) {

    /**
     * getOrders is read once, at construction; later updates arrive only through the notify call
     * in onCreate.
     */
    private val adapter = OrderHistoryAdapter(
        viewModel.getOrders(),
        { viewModel.openOrderDetails(it) }
    )

    override fun onCreate() {
        super.onCreate()

        binding.toolbarHistoryOrders.apply {
            setTitleRes(R.string.view_history_orders_title)
            setLeftClickListener { viewModel.goBack() }
        }

        binding.rvHistoryOrders.apply {
            // Scroll events run loadOrders to fetch the next page.
            addOnScrollListener(PagingScrollListener(2) { viewModel.loadOrders() })
            addItemDecoration(
                DividerItemDecoration(context, RecyclerView.VERTICAL)
            )
            layoutManager = LinearLayoutManager(context)
            adapter = this@HistoryOrdersView.adapter
        }

        // The emitted value is ignored; every emission redraws all rows.
        observe(viewModel.getOrdersFlow()) { adapter.notifyDataSetChanged() }
    }
}
