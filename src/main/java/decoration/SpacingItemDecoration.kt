/*
 * Sets left and right spacing on every item and top spacing on all items except a first one
 * excluded by spaceBeforeFirst. Bottom spacing goes only to the last item, and only when
 * spaceAfterLast is true, so gaps between items come from top spacing alone. The secondary
 * constructor uses 10sdp on every side with both edge flags on.
 */
package decoration

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.annotation.DimenRes
import androidx.recyclerview.widget.RecyclerView

class SpacingItemDecoration(
    @DimenRes leftRes: Int,
    @DimenRes topRes: Int,
    @DimenRes rightRes: Int,
    @DimenRes bottomRes: Int,
    context: Context,
    private val spaceBeforeFirst: Boolean,
    private val spaceAfterLast: Boolean
) : RecyclerView.ItemDecoration() {

    private val left = context.resources.getDimensionPixelSize(leftRes)
    private val top = context.resources.getDimensionPixelSize(topRes)
    private val right = context.resources.getDimensionPixelSize(rightRes)
    private val bottom = context.resources.getDimensionPixelSize(bottomRes)

    constructor(context: Context) : this(
        com.intuit.sdp.R.dimen._10sdp,
        com.intuit.sdp.R.dimen._10sdp,
        com.intuit.sdp.R.dimen._10sdp,
        com.intuit.sdp.R.dimen._10sdp,
        context,
        true,
        true
    )

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        // Without an adapter the count is 0, so no position equals count − 1 and no bottom spacing
        // is added.
        val count = parent.adapter?.itemCount ?: 0

        outRect.left = left
        outRect.right = right
        outRect.top = if (position == 0 && !spaceBeforeFirst) 0 else top
        // Example: with 3 items and both flags on, positions 0, 1 and 2 each get top spacing, and
        // only position 2 gets bottom spacing.
        outRect.bottom = if (position == count - 1 && spaceAfterLast) bottom else 0
    }
}
