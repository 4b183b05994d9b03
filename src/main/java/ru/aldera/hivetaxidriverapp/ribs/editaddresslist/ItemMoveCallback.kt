/*
 * Touch-helper callback for reordering addresses. Drag starts only when the view calls startDrag,
 * and swiping is turned off. onMove swaps two entries of the view's list in place and animates the
 * move, but leaves the list unchanged when the target is index 0 or equals the list size.
 */
package ru.aldera.hivetaxidriverapp.ribs.editaddresslist

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

import java.util.Collections

internal class ItemMoveCallback(private val view: EditAddressListView) : ItemTouchHelper.Callback() {

    /**
     * Turned off so that only EditAddressListView.onDragStarted can begin a drag.
     */
    override fun isLongPressDragEnabled() = false

    override fun isItemViewSwipeEnabled() = false

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int =
        ItemTouchHelper.Callback.makeMovementFlags(
            ItemTouchHelper.UP or ItemTouchHelper.DOWN,
            ItemTouchHelper.START or ItemTouchHelper.END,
        )

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        // NOP
    }

    override fun onMove(recyclerView: RecyclerView,
                        viewHolder: RecyclerView.ViewHolder,
                        target: RecyclerView.ViewHolder): Boolean {
        val fromPosition = viewHolder.adapterPosition
        val toPosition = target.adapterPosition

        // moves onto the first position or onto the position equal to the list size are ignored
        if (toPosition == 0 || toPosition == view.editedAddresses.value.size)
            // For example, dragging row 2 onto row 0 in a list of four leaves the list unchanged,
            // so the first address stays in place.
            return true

        // The swap changes the same list object the view model returns. notifyItemMoved then moves
        // the row on screen without rebinding it.
        Collections.swap(view.editedAddresses.value, viewHolder.adapterPosition, target.adapterPosition)
        view.adapter!!.notifyItemMoved(fromPosition, toPosition)

        return true
    }
}
