package app.orderroute

import app.rib.api.Component

interface RouteParams : Component<OrderRoutePresenter> {
    interface Builder {
        fun setOrderId(longValue : Long): Builder
        fun build(): RouteParams
    }
}
