/*
 * Declares the offer component over OfferInteractor, which also provides the orders, dialog and
 * cars builders; its Builder takes an order id.
 */
package offer

import cars.CarsBuilderProvider
import defaultdialog.DefaultDialogBuilderParent
import orders2.OrdersBuilderProvider
import app.rib.api.Component

interface OfferContract : Component<OfferInteractor>, OrdersBuilderProvider, DefaultDialogBuilderParent, CarsBuilderProvider {

    interface Builder {
        fun orderId(id: Long): Builder
        fun build(): OfferContract
    }
}
