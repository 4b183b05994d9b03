/*
 * Builds the OrderWork screen from an inflated binding that shares the router's viewModel, and
 * handles leaving it. Back handling closes the screen by popping this router, and address entries
 * are handed to AppNavigator with the view's context.
 */
package ru.aldera.hivetaxidriverapp.ribs.orderwork

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.OrderWorkBinding
import app.di3.DriverComponent
import app.di3.OrderWork
import app.di3.OrderWorkInteractor
import app.domain.store.AddressEntry
import navigation.AppNavigator
import ru.aldera.hivetaxidriverapp.common.baserib.BaseViewRouter
import ru.aldera.hivetaxidriverapp.common.baserib.Navigation

class OrderWorkRouter(component: DriverComponent) : BaseViewRouter<OrderWorkView, OrderWork, OrderWorkInteractor, DriverComponent>(component) {

    override fun createView(parentViewGroup: ViewGroup): OrderWorkView {
        val binding = OrderWorkBinding
            .inflate(LayoutInflater.from(parentViewGroup.context), parentViewGroup)
        return OrderWorkView(binding, viewModel, parentViewGroup.context)
    }

    /**
     * Reports the back event as handled after close has already popped this router.
     */
    override fun keepsState(): Boolean {
        close()
        return true
    }

    fun close() {
        Navigation.popRouter(this, true)
    }

    /**
     * Does nothing while no view is attached, since there is then no context to navigate from.
     */
    fun showMessage(entry: AddressEntry) {
        currentView?.context?.let { context ->
            AppNavigator.navigate(context, entry)
        }
    }
}
