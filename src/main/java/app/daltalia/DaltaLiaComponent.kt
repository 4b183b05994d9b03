/*
 * Component around a DaltaLiaPresenter, whose builder takes an order id before build().
 */
package app.daltalia

import app.rib.api.Component

interface DaltaLiaComponent : Component<DaltaLiaPresenter> {

    interface Builder {
        fun setOrderId(orderId: Long): Builder
        fun build(): DaltaLiaComponent
    }
}
