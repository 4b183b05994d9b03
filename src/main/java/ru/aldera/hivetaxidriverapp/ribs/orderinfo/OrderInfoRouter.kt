/*
 * Builds the order info bottom sheet for the Driver component and handles the keepsState hook. If
 * a sheet is shown, it toggles that sheet; otherwise it pops this router through Navigation.
 */
package ru.aldera.hivetaxidriverapp.ribs.orderinfo

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import app.binding.OrderInfoBinding
import app.driver.model.Driver
import app.driver.model.OrderInfoCallbacks
import app.driver.model.OrderInfoInteractor
import ru.aldera.hivetaxidriverapp.common.baserib.BaseViewRouter
import ru.aldera.hivetaxidriverapp.common.baserib.Navigation

@StabilityInferred(parameters = 0)
class OrderInfoRouter(component: Driver) : BaseViewRouter<OrderInfoView, OrderInfoCallbacks, OrderInfoInteractor, Driver>(component) {
    
    override fun createView(parentViewGroup: ViewGroup): OrderInfoView {
        // viewModel is cast to OrderInfoCallbacks, so a viewModel of any other type fails here
        // with ClassCastException.
        return OrderInfoView(
            OrderInfoBinding.inflate(LayoutInflater.from(parentViewGroup.context), parentViewGroup),
            viewModel as OrderInfoCallbacks, parentViewGroup.context)
    }

    /**
     * Always returns true. A null currentView means no sheet exists, and only then is the router
     * popped.
     */
    override fun keepsState(): Boolean {
        val sheet = currentView as OrderInfoView?
        if (sheet != null) {
            sheet.toggleSheet()
        } else {
            closeScreen()
        }
        return true
    }
    
    fun closeScreen() {
        Navigation.popRouter(this, true)
    }

}
