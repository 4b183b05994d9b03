/*
 * Adds spacing around each row of a RecyclerView list. Every row gets fixed left and right insets,
 * and every row gets a top gap except the first, unless includeTop is set. Only the last row gets
 * a bottom gap.
 */
package app.orderaddress2

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.annotation.DimenRes
import androidx.recyclerview.widget.RecyclerView
import com.intuit.sdp.R

class AddressItemDecoration(@DimenRes topSpacingRes: Int, @DimenRes bottomSpacingRes: Int,
                            @DimenRes leftSpacingRes: Int, context: Context, private val includeTop: Boolean)
    : RecyclerView.ItemDecoration() {

    private val topSpacing = context.resources.getDimensionPixelSize(topSpacingRes)
    private val bottomSpacing = context.resources.getDimensionPixelSize(bottomSpacingRes)
    private val leftSpacing = context.resources.getDimensionPixelSize(leftSpacingRes)
    /**
     * Unlike the other sides, the right inset comes from this fixed dimension rather than a
     * constructor argument.
     */
    private val rightSpacing = context.resources.getDimensionPixelSize(R.dimen._11sdp)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // A view not bound to an adapter item yields -1 (NO_POSITION), which still gets the top
        // gap.
        val itemPosition = parent.getChildAdapterPosition(view)
        outRect.left = leftSpacing
        outRect.right = rightSpacing
        if (itemPosition != 0 || includeTop) {
            outRect.top = topSpacing
        }
        parent.adapter?.let {
            // With 3 items only position 2 gets the bottom gap; a single item gets both gaps when
            // includeTop is true.
            if (itemPosition == it.itemCount - 1) {
                outRect.bottom = bottomSpacing
            }
        }
    }
}
