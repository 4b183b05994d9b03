/*
 * Forwards a clicked order id to the orders view's free-order click handler.
 */
package ru.aldera.hivetaxidriverapp.ribs.orders

internal class PresenterSelectLambdaB(private val ordersView: OrdersView) : (Long) -> Unit {

    override fun invoke(orderId: Long) {
        ordersView.onFreeOrderClick(orderId)
    }
}
