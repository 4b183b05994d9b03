/*
 * Supplies a builder for the orders component to whoever holds it.
 */
package orders2

import orders.OrdersComponent

interface OrdersBuilderProvider {
    fun ordersBuilder(): OrdersComponent.Builder
}
