/*
 * Sends a CLEAR action to the adapter's filter callback on click: position 0 clears code 1, and
 * any other position clears code 3.
 */
package app.prinono.filter

import android.view.View
import ui.filter.SelectionAction

class FilterClearListener(
    val adapter: PrinonoFilterAdapter,
    val position: Int
) : View.OnClickListener {
    // коды фильтров: 1 — куда, 3 — время
    override fun onClick(v: View?) {
        when (position) {
            0    -> adapter.filterActionListener?.invoke(1, SelectionAction.CLEAR)
            else -> adapter.filterActionListener?.invoke(3, SelectionAction.CLEAR)
        }
    }
}
