/*
 * Sends a CLEAR action to the adapter's filter callback on click, mapping position 0 to code 2,
 * position 1 to code 0 and any other position to code 4.
 */
package app.prinono.filter

import android.view.View
import ui.filter.SelectionAction

class FilterClickListener(
    val adapter: PrinonoFilterAdapter,
    val position: Int
) : View.OnClickListener {
    // коды фильтров: 0 — откуда, 1 — куда, 2 — дата, 3 — время, 4 — теги
    override fun onClick(v: View?) {
        when (position) {
            0    -> adapter.filterActionListener?.invoke(2, SelectionAction.CLEAR)
            1    -> adapter.filterActionListener?.invoke(0, SelectionAction.CLEAR)
            else -> adapter.filterActionListener?.invoke(4, SelectionAction.CLEAR)
        }
    }
}
