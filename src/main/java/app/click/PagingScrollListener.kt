/*
 * Calls onLoadMore while a list is scrolled down near its end, so that more rows can be paged in.
 * Only LinearLayoutManager layouts are handled; other managers, an unset manager or an empty list
 * do nothing.
 */
package app.click

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class PagingScrollListener(
    private val threshold: Int,
    private val onLoadMore: () -> Unit
) : RecyclerView.OnScrollListener() {

    /**
     * This starts as null and changes only in the false branch, so as written every qualifying
     * scroll event reaches onLoadMore, which therefore has to tolerate repeated calls.
     */
    private var loadTriggered: Boolean? = null

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        val layoutManager = recyclerView.layoutManager ?: return
        val totalCount = layoutManager.itemCount
        if (totalCount == 0) return
        when (layoutManager) {
            is LinearLayoutManager -> {
                val lastVisibleItem = layoutManager.findLastVisibleItemPosition()
                val lastCompletelyVisibleItem = layoutManager.findLastCompletelyVisibleItemPosition()

                // Only downward scrolls count. With threshold 5 and 50 items, last visible
                // position 45 leaves 5, which is not above 5, so loading runs; position 44 leaves
                // 6 and returns.
                if (dy > 0) {
                    if (totalCount - lastVisibleItem > threshold) {
                        return
                    }

                    if (loadTriggered == false) {
                        loadTriggered = true
                        onLoadMore()
                    } else {
                        onLoadMore()
                    }
                }
            }
        }
    }
}
