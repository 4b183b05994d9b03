/*
 * Routes a view click to a target chosen by invokeKind: 0 invokes a function, 1 adds an address, 2
 * dismisses a filter, 3 runs an action item's handler, and any other value triggers an order-work
 * action.
 */
package calls

import action.ActionItem
import android.view.View
import ru.aldera.hivetaxidriverapp.ribs.calls.CallsView
import ru.aldera.hivetaxidriverapp.ribs.editaddresslist.EditAddressListView
import ru.aldera.hivetaxidriverapp.ribs.filter.FilterView
import ru.aldera.hivetaxidriverapp.ribs.orderwork.OrderWorkView

class DispatchClickListener(
        @JvmField val target: Any,
        @JvmField val invokeKind: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (invokeKind) {
            // Each branch casts target unchecked, so a target of the wrong type throws
            // ClassCastException when clicked.
            0 -> (target as () -> Unit).invoke()
            1 -> (target as EditAddressListView).onAddClicked()
            2 -> (target as FilterView).dismissFilter()
            3 -> (target as ActionItem).onClick.invoke()
            else -> (target as OrderWorkView).onActionClicked()
        }
    }
}
