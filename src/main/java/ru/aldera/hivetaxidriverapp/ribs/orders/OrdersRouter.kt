/*
 * Routes the orders screen: it inflates the orders layout into its view and reaches other screens
 * through the router registered in Navigation as "MainRouter". Order selection goes to that
 * router's interactor, and the companion openers build a child screen for an order id from the
 * main router's component. If no MainRouter is found under that name, each of these calls does
 * nothing.
 */
package ru.aldera.hivetaxidriverapp.ribs.orders

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.OrdersBinding
import orders.OrdersComponent
import orders.OrdersInteractor
import orders2.OrdersView as OrdersViewModel
import ru.aldera.hivetaxidriverapp.common.baserib.BaseViewRouter
import ru.aldera.hivetaxidriverapp.common.baserib.Navigation
import ru.aldera.hivetaxidriverapp.ribs.main.MainRouter
import ru.aldera.hivetaxidriverapp.ribs.quanetro.QuanetroRouter
import ru.aldera.hivetaxidriverapp.ribs.taximeterhive.QuanetroHiveRouter

class OrdersRouter(component: OrdersComponent) :
    BaseViewRouter<OrdersView, OrdersViewModel, OrdersInteractor, OrdersComponent>(component) {

    override fun createView(parent: ViewGroup): OrdersView {
        val binding = OrdersBinding.inflate(LayoutInflater.from(parent.context), parent)
        return OrdersView(binding, viewModel, parent.context)
    }

    /**
     * Returns true, but first pops this router from Navigation with the flag true, on every call.
     */
    override fun keepsState(): Boolean {
        Navigation.popRouter(this, true)
        return true
    }

    fun selectOrder(orderId: Long) {
        (Navigation.findRouter("MainRouter") as? MainRouter)?.interactor?.selectOrder(orderId)
    }

    companion object {

        @JvmStatic
        fun openQuanetroHive(orderId: Long) {
            (Navigation.findRouter("MainRouter") as? MainRouter)?.let {
                val component = it.component.quanetroHiveBuilder().orderId(orderId).build()
                val quanetroRouter = QuanetroHiveRouter(component)
                // The interactor gets its router and runs init before the push, so both are done
                // before Navigation receives the router.
                quanetroRouter.interactor.run {
                    setRouter(quanetroRouter)
                    init()
                }
                Navigation.push(quanetroRouter, false)
            }
        }

        @JvmStatic
        fun openQuanetro(orderId: Long) {
            (Navigation.findRouter("MainRouter") as? MainRouter)?.let {
                val component = it.component.quanetroBuilder().orderId(orderId).build()
                val quanetroRouter = QuanetroRouter(component)
                quanetroRouter.interactor.run {
                    setRouter(quanetroRouter)
                    init()
                }
                Navigation.push(quanetroRouter, false)
            }
        }
    }
}
