/*
 * Gives every item fixed left and right margins plus a top margin. includeTop decides whether the
 * first item also gets the top margin, and includeBottom decides whether the last item gets a
 * bottom margin. All four sizes are read from dimension resources once, at construction.
 */
package decoration

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.annotation.DimenRes
import androidx.recyclerview.widget.RecyclerView

class MarginItemDecoration(
    @DimenRes topSpacingRes: Int,
    @DimenRes bottomSpacingRes: Int,
    @DimenRes leftSpacingRes: Int,
    @DimenRes rightSpacingRes: Int,
    context: Context,
    private val includeTop: Boolean,
    private val includeBottom: Boolean
) : RecyclerView.ItemDecoration() {

    private val topSpacing = context.resources.getDimensionPixelSize(topSpacingRes)
    private val bottomSpacing = context.resources.getDimensionPixelSize(bottomSpacingRes)
    private val leftSpacing = context.resources.getDimensionPixelSize(leftSpacingRes)
    private val rightSpacing = context.resources.getDimensionPixelSize(rightSpacingRes)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // There is no NO_POSITION check, so a view being removed (position −1) gets the side and
        // top margins of an ordinary non-first item.
        val itemPosition = parent.getChildAdapterPosition(view)
        outRect.left = leftSpacing
        outRect.right = rightSpacing
        if (itemPosition != 0 || includeTop) {
            outRect.top = topSpacing
        }
        // Without an adapter, no bottom margin is set at all.
        parent.adapter?.let {
            if (itemPosition == it.itemCount - 1 && includeBottom) {
                outRect.bottom = bottomSpacing
            }
        }
    }
}
