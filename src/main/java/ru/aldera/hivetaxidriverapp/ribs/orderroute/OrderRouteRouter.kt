/*
 * Router for the order-route map sheet: it inflates DialogMapSheetBinding into an OrderRouteView
 * bound to the router's viewModel. keepsState toggles the sheet when a view exists and otherwise
 * pops the router through navigateBack. It returns true in both cases.
 */
package ru.aldera.hivetaxidriverapp.ribs.orderroute

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.DialogMapSheetBinding
import app.orderroute.RouteParams
import app.orderroute.OrderRouteContract
import app.orderroute.OrderRoutePresenter
import ru.aldera.hivetaxidriverapp.common.baserib.BaseViewRouter
import ru.aldera.hivetaxidriverapp.common.baserib.Navigation

class OrderRouteRouter(component: RouteParams) : BaseViewRouter<OrderRouteView, OrderRouteContract, OrderRoutePresenter, RouteParams>(component) {
    override fun createView(parentViewGroup: ViewGroup): OrderRouteView {
        return OrderRouteView(
            DialogMapSheetBinding.inflate(LayoutInflater.from(parentViewGroup.context), parentViewGroup),
            viewModel,
            parentViewGroup.context
        )
    }

    override fun keepsState(): Boolean {
        (currentView as OrderRouteView?)?.run {
            toggleSheet()
        } ?: navigateBack()
        return true
    }

    fun navigateBack() {
        Navigation.popRouter(this, true)
    }
}
