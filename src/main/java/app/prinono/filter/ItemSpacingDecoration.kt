/*
 * Adds fixed top, bottom, left and right offsets around each RecyclerView row except the one at
 * adapter position 0, which keeps the zero offsets RecyclerView starts from.
 */
package app.prinono.filter

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class ItemSpacingDecoration(
    private val top: Int,
    private val bottom: Int,
    private val left: Int,
    private val right: Int
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (parent.getChildAdapterPosition(view) == 0) return

        outRect.top = top
        outRect.bottom = bottom
        outRect.left = left
        outRect.right = right
    }
}
