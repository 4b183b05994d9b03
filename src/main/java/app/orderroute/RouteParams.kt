/*
 * Component exposing OrderRoutePresenter, built with an order id through Builder.
 */
package app.orderroute

import app.rib.api.Component

interface RouteParams : Component<OrderRoutePresenter> {
    interface Builder {
        fun setOrderId(orderId : Long): Builder
        fun build(): RouteParams
    }
}
