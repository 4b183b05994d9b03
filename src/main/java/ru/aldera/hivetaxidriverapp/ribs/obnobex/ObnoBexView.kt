/*
 * Binds the ticket screen to its view model: toolbar, pull-to-refresh, the create button, the main
 * list and an optional filter list. Selection callbacks go to the main adapter in portrait. In
 * other orientations they go to a second adapter that backs prinonoFilterList. Both adapters get
 * the same item list, first from the current state and then from each state emission. Observers
 * hide or show the active count, stop the refresh spinner and redraw the lists.
 */
package ru.aldera.hivetaxidriverapp.ribs.obnobex

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.ObnoBexBinding
import app.click.PagingScrollListener
import app.prinono.filter.PrinonoFilterAdapter
import app.prinono.filter.ItemSpacingDecoration
import app.obnobex.ObnoBexView2
import app.ui.util.isPortrait
import com.hivetaxi.driver.mayshahrisabz.R
import ru.aldera.hivetaxidriverapp.common.baserib.BaseFrameLayout
import ui.filter.ListItem
import ui.filter.SelectionAction

@SuppressLint("ViewConstructor")
class ObnoBexView(binding: ObnoBexBinding, viewModel: ObnoBexView2, context: Context): BaseFrameLayout<ObnoBexBinding, ObnoBexView2>(binding, viewModel, context) {

    /**
     * In portrait the main adapter takes the selection callback, because the separate filter
     * adapter does not exist. Otherwise it gets null and only reports item ids to setTimestamp.
     */
    private val ticketsAdapter = PrinonoFilterAdapter(
        if (isPortrait())
            ({ type: Byte, action: SelectionAction -> viewModel.updateAction(type, action) })
        else null,
        { id: Long -> viewModel.setTimestamp(id) }).apply { setHasStableIds(true) }

    /**
     * This is null in portrait, so every use of it is null-safe.
     */
    private val secondaryAdapter = if (!isPortrait())
        PrinonoFilterAdapter(
            { type: Byte, action: SelectionAction -> viewModel.updateAction(type, action) }) else null

    /**
     * Every resume asks the view model to show the time picker, not just the first one.
     */
    override fun onResume() {
        viewModel.showTimePicker()
    }

    override fun onCreate() {
        super.onCreate()
        binding.toolbar.apply {
            setTitleRes(R.string.prinono_title)
            setRightIcon(R.drawable.ic_history)
            setRightClickListener { viewModel.showHistory() }
            setLeftClickListener { viewModel.dismiss() }
        }
        // The spinner starts on and stays on until the first event arrives through the observer
        // below.
        binding.refreshLayout.isRefreshing = true
        binding.refreshLayout.setOnRefreshListener {
            viewModel.onRefresh()
        }
        binding.createTicketButton.setOnClickListener { viewModel.createTicket() }
        binding.prinonoList.layoutManager = LinearLayoutManager(binding.prinonoList.context)
        // The current state is submitted before the adapter is attached, so the first layout
        // already has items; later changes come from the state observer.
        ticketsAdapter.submitList(viewModel.state.value.items)
        binding.prinonoList.adapter = ticketsAdapter
        binding.prinonoList.setHasFixedSize(true)
        // Scrolling near the end asks the view model for the next page through loadMoreItems.
        binding.prinonoList.addOnScrollListener(PagingScrollListener(2) { viewModel.loadMoreItems() })
        // The spacing values are two 6sdp sizes and two 13sdp sizes, converted to pixels for the
        // current screen density.
        binding.prinonoList.addItemDecoration(ItemSpacingDecoration(
            binding.prinonoList.resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._6sdp),
            binding.prinonoList.resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._6sdp),
            binding.prinonoList.resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._13sdp),
            binding.prinonoList.resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._13sdp)))
        // The binding field is nullable, so this setup runs only with layouts that contain the
        // filter list.
        binding.prinonoFilterList?.let {
            it.layoutManager = LinearLayoutManager(it.context)
            secondaryAdapter?.submitList(viewModel.state.value.items)
            it.adapter = secondaryAdapter
            it.setHasFixedSize(true)
            it.addItemDecoration(ItemSpacingDecoration(
                it.resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._6sdp),
                it.resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._6sdp),
                it.resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._13sdp),
                it.resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._13sdp)))
        }
        // A null message hides the active count, and any non-null message shows it with that text.
        observe(viewModel.messages) { message ->
            if (message == null) binding.activeTicketsCount.visibility = View.GONE
            else {
                binding.activeTicketsCount.visibility = View.VISIBLE
                binding.activeTicketsCount.text = message
            }
        }
        // Any event stops the refresh spinner, whatever its content.
        observe(viewModel.events) {
            binding.refreshLayout.isRefreshing = false
        }
        observe(viewModel.state) { state ->
            showTickets(state.items)
        }
    }

    /**
     * For example, a list holding one non-empty Filter shows the hint, while an empty list or a
     * Filter followed by a ticket hides it.
     */
    private fun showTickets(list: List<ListItem>) {
        val firstItem = list.firstOrNull()
        // The hint appears only when the list holds a single filter item that is not empty
        if (list.size == 1 && firstItem is ListItem.Filter && !firstItem.isEmpty()) {
            binding.noTicketsText.visibility = View.VISIBLE
        } else {
            binding.noTicketsText.visibility = View.GONE
        }
        // Both lists get the same items, so they stay in step.
        ticketsAdapter.submitList(list)
        secondaryAdapter?.submitList(list)
    }
}
