/*
 * Shows the paged history list in a RecyclerView, as a single-column list in portrait and a
 * two-column grid in landscape. The adapter reads presenter.items and forwards taps to
 * openTicketInfo. The view model drives redraws through three flows observed in onCreate: inserted
 * ranges, full refreshes, and single changed items with optional scrolling. The placeholder text
 * appears when a negative count arrives, or when the items list is empty after a refresh.
 */
package ru.aldera.hivetaxidriverapp.ribs.hitchhikehistory

import android.annotation.SuppressLint
import android.content.Context
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.PrinonoHistoryBinding
import app.click.PagingScrollListener
import app.rib.api.BaseView
import app.prinono.filter.ItemSpacingDecoration
import app.ui.util.isPortrait
import com.hivetaxi.driver.mayshahrisabz.R
import prinono.history.PrinonoHistoryPresenter
import ru.aldera.hivetaxidriverapp.common.baserib.BaseFrameLayout
import ui.prinono.history.PrinonoHistoryAdapter

@SuppressLint("ViewConstructor")
class PrinonoHistoryView(binding: PrinonoHistoryBinding, presenter: PrinonoHistoryPresenter, context: Context) :
    BaseFrameLayout<PrinonoHistoryBinding, PrinonoHistoryPresenter>(binding, presenter, context) {

    private val adapter = PrinonoHistoryAdapter(presenter.items) { isOrigin, id ->
        presenter.openTicketInfo(id, isOrigin)
    }
    /**
     * Declared after adapter so the span lookup can query it. GridLayoutManager extends
     * LinearLayoutManager, so both choices pass the type check in scrollToChangedItem.
     */
    private val layoutManager = if (isPortrait()) {
        LinearLayoutManager(context)
    } else {
        GridLayoutManager(context, 2).apply {
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                // Items of view type 1 take one column, everything else spans the full row
                override fun getSpanSize(position: Int): Int =
                    if (adapter.getItemViewType(position) == 1) 1 else 2
            }
        }
    }
    /**
     * Portrait items get 13sdp spacing on all four sides; the landscape grid gets none.
     */
    private val itemDecoration = if (isPortrait()) {
        ItemSpacingDecoration(
            resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._13sdp),
            resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._13sdp),
            resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._13sdp),
            resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._13sdp)
        )
    } else {
        ItemSpacingDecoration(0, 0, 0, 0)
    }

    init {
        // Stable ids must be enabled before the adapter has observers, which it gains when
        // onCreate attaches it to the RecyclerView; RecyclerView throws if this is set later.
        adapter.setHasStableIds(true)
    }

    override fun onCreate() {
        super.onCreate()
        binding.toolbar.setTitleRes(R.string.prinono_history_header_title)
        binding.toolbar.setLeftClickListener { onToolbarBack() }

        binding.recyclerView.apply {
            layoutManager = this@PrinonoHistoryView.layoutManager
            adapter = this@PrinonoHistoryView.adapter
            setHasFixedSize(true)
            addOnScrollListener(PagingScrollListener(2) { viewModel.loadItems() })
            addItemDecoration(itemDecoration)
        }

        observe(viewModel.loadingFlow) { range -> onItemsInserted(range) }
        observe(viewModel.scrollFlow) { refreshItems() }
        observe(viewModel.pagingFlow) { range -> scrollToChangedItem(range) }
    }

    // region User Events
    private fun onToolbarBack() {
        viewModel.onClose()
    }
    // endregion

    // region User Output
    private fun onItemsInserted(range: Pair<Int, Int>) {
        adapter.notifyItemRangeInserted(range.first, range.second)
        // The second value serves as both the insert count and the empty signal. For example, (0,
        // 5) inserts five rows from position 0 and hides the placeholder, while a negative second
        // value shows it.
        binding.placeholderText.isVisible = range.second < 0
    }

    private fun scrollToChangedItem(data: Pair<Int, Boolean>) {
        adapter.notifyItemChanged(data.first)
        if (data.second) {
            val manager = binding.recyclerView.layoutManager
            if (manager is LinearLayoutManager) {
                // If the first fully visible row is above the changed one (for example 3 < 7), the
                // list jumps so that item 7 sits at the top. Otherwise it smooth-scrolls. A result
                // of -1, meaning no fully visible row, also takes the jump.
                if (manager.findFirstCompletelyVisibleItemPosition() < data.first) {
                    manager.scrollToPositionWithOffset(data.first, 0)
                } else {
                    binding.recyclerView.smoothScrollToPosition(data.first)
                }
            }
        }
    }

    private fun refreshItems() {
        adapter.notifyDataSetChanged()
        binding.placeholderText.isVisible = viewModel.items.isEmpty()
    }
    // endregion
}
