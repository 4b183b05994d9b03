/*
 * Component exposing OrderDetailsPresenter, built from an order id through its builder.
 */
package app.di.providers

import app.rib.api.Component

interface OrderDetails : Component<OrderDetailsPresenter> {
    interface Builder {
        fun withOrderId(orderId: Long): Builder
        fun build(): OrderDetails
    }
}
