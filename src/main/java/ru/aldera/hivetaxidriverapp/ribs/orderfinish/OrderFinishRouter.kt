/*
 * Builds the order-finish bottom sheet and decides what happens when it is closed or detached.
 * createView inflates the layout into the parent and wraps it in an OrderFinishView that shares
 * the router's viewModel. keepsState toggles the sheet while a view exists and otherwise pops this
 * router. detach clears two dialog routers before the base teardown.
 */
package ru.aldera.hivetaxidriverapp.ribs.orderfinish

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import app.binding.OrderFinishBinding
import orderfinish.DriverState
import orderfinish.OrderFinishViewModel
import orderfinish.OrderFinishInteractor
import ru.aldera.hivetaxidriverapp.common.baserib.BaseViewRouter
import ru.aldera.hivetaxidriverapp.common.baserib.Navigation

@StabilityInferred(parameters = 0)
class OrderFinishRouter(component: DriverState) : BaseViewRouter<OrderFinishView, OrderFinishViewModel, OrderFinishInteractor, DriverState>(component) {

    override fun createView(parentViewGroup: ViewGroup): OrderFinishView {
        val binding = OrderFinishBinding.inflate(
            LayoutInflater.from(parentViewGroup.getContext()),
            parentViewGroup
        )
        return OrderFinishView(
            binding,
            viewModel,
            parentViewGroup.getContext()
        )
    }

    override fun keepsState(): Boolean {
        // The result is always true; only the action differs, sheet toggle with a view, self-pop
        // from Navigation without one.
        val view: OrderFinishView? = currentView
        if (view != null) view.toggleSheet()
        else Navigation.popRouter(this, true)
        return true
    }

    override fun detach() {
        // Routers opened under these tags are removed first, so they are gone before the base
        // detach runs.
        Navigation.removeRouterByTag("tag_dialog_edit_bonuses")
        Navigation.removeRouterByTag("tag_dialog_edit_total_cost")
        super.detach()
    }

}
