/*
 * Declares the component supplying a QuanetroMenuPresenter plus edit-address and order-details
 * builders; its builder takes the order id.
 */
package taximetermenurib

import app.di.providers.OrderDetailsComponent
import app.rib.api.Component

interface QuanetroMenuComponent : Component<QuanetroMenuPresenter>, app.editaddress.BuilderProvider, OrderDetailsComponent {

    interface Builder {
        fun withOrderId(orderId: Long): Builder

        fun build(): QuanetroMenuComponent
    }
}
