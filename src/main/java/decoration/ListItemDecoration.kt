/*
 * Adds a 4sdp gap above every item except the first, so space appears only between items.
 */
package decoration

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class ListItemDecoration(context: Context) : RecyclerView.ItemDecoration() {

    private val space = context.resources.getDimensionPixelSize(com.intuit.sdp.R.dimen._4sdp)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // Views without an adapter position, such as ones being removed, return here with their
        // offsets unchanged.
        if (position == RecyclerView.NO_POSITION) return
        outRect.top = if (position == 0) 0 else space
    }
}
