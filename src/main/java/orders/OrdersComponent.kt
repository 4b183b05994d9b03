/*
 * Contract for the orders component, whose builder takes a starting page index.
 */
package orders

import app.rib.api.Component

interface OrdersComponent : Component<OrdersInteractor> {

    interface Builder {
        fun index(index: Int): Builder
        fun build(): OrdersComponent
    }
}
