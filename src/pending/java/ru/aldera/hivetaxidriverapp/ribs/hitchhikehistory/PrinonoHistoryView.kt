package ru.aldera.hivetaxidriverapp.ribs.hitchhikehistory

import android.annotation.SuppressLint
import android.content.Context
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.PrinonoHistoryBinding
import app.click.PagingScrollListener
import app.rib.api.BaseView
import app.ui.util.UiUtils
import com.hivetaxi.driver.mayshahrisabz.R
import prinono.history.PrinonoHistoryPresenter
import ru.aldera.hivetaxidriverapp.common.baserib.BaseFrameLayout
import ui.prinono.history.PrinonoHistoryAdapter
import decorations.EmptyItemDecoration
import decorations.SpacingItemDecoration

@SuppressLint("ViewConstructor")
class PrinonoHistoryView(binding: PrinonoHistoryBinding, presenter: PrinonoHistoryPresenter, context: Context) :
    BaseFrameLayout<PrinonoHistoryBinding, PrinonoHistoryPresenter>(binding, presenter, context) {

    private val adapter = PrinonoHistoryAdapter(presenter.items) { isOrigin, id ->
        presenter.openTicketInfo(id, isOrigin)
    }
    private val layoutManager = if (UiUtils.isPortrait(this)) {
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
    private val itemDecoration = if (UiUtils.isPortrait(this)) {
        SpacingItemDecoration(
            com.intuit.sdp.R.dimen._13sdp,
            com.intuit.sdp.R.dimen._13sdp,
            com.intuit.sdp.R.dimen._13sdp,
            com.intuit.sdp.R.dimen._13sdp,
            context,
            false,
            true
        )
    } else {
        EmptyItemDecoration()
    }

    init {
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
            addOnScrollListener(PagingScrollListener(2) { presenter.loadItems() })
            addItemDecoration(itemDecoration)
        }

        BaseView.observe(this, presenter.loadingFlow) { range -> onItemsInserted(range) }
        BaseView.observe(this, presenter.scrollFlow) { refreshItems() }
        BaseView.observe(this, presenter.pagingFlow) { range -> scrollToChangedItem(range) }
    }

    // region User Events
    private fun onToolbarBack() {
        presenter.onClose()
    }
    // endregion

    // region User Output
    private fun onItemsInserted(range: Pair<Int, Int>) {
        adapter.notifyItemRangeInserted(range.first, range.second)
        binding.placeholderText.isVisible = range.second < 0
    }

    private fun scrollToChangedItem(data: Pair<Int, Boolean>) {
        adapter.notifyItemChanged(data.first)
        if (data.second) {
            val manager = binding.recyclerView.layoutManager
            if (manager is LinearLayoutManager) {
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
        binding.placeholderText.isVisible = presenter.items.isEmpty()
    }
    // endregion
}
