/*
 * Routes the order details screen: it creates the view from the binding and view model, and
 * removes itself from navigation on back.
 */
package ru.aldera.hivetaxidriverapp.ribs.orderdetails

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.OrderDetailsBinding
import app.di.providers.OrderDetails
import app.di.providers.OrderDetailsView2
import app.di.providers.OrderDetailsPresenter
import ru.aldera.hivetaxidriverapp.common.baserib.BaseViewRouter
import ru.aldera.hivetaxidriverapp.common.baserib.Navigation

class OrderDetailsRouter(component: OrderDetails) : BaseViewRouter<OrderDetailsView, OrderDetailsView2, OrderDetailsPresenter, OrderDetails>(component) {

    /**
     * Pops this router with the flag set to true, the same pop that navigateBack performs, and
     * then reports true.
     */
    override fun keepsState(): Boolean {
        Navigation.popRouter(this, true)
        return true
    }

    fun navigateBack() {
        Navigation.popRouter(this, true)
    }

    override fun createView(parentViewGroup: ViewGroup): OrderDetailsView {
        val binding = OrderDetailsBinding.inflate(LayoutInflater.from(parentViewGroup.context), parentViewGroup)
        // The view model must be an OrderDetailsView2, because any other type makes this cast
        // throw.
        val interactor = viewModel as OrderDetailsView2
        return OrderDetailsView(binding, interactor, parentViewGroup.context)
    }
}
