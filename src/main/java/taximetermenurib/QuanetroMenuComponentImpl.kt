/*
 * Builds the menu presenter for one order id and returns new edit-address-list and order-details
 * builders on each request. The builder keeps the id from withOrderId, and build hands it to the
 * private constructor, where the presenter is created once.
 */
package taximetermenurib

import app.di.providers.OrderDetails
import app.di.providers.OrderDetailsImpl
import app.editaddress.EditAddressList
import app.editaddress.EditAddressListImpl

class QuanetroMenuComponentImpl private constructor(orderId: Long) : QuanetroMenuComponent {

    private val interactor = QuanetroMenuPresenter(orderId)

    override fun getInteractor(): QuanetroMenuPresenter = interactor

    override fun builder(): EditAddressList.Builder = EditAddressListImpl.Builder()

    override fun orderDetailsBuilder(): OrderDetails.Builder = OrderDetailsImpl.Builder()

    class Builder : QuanetroMenuComponent.Builder {

        private var orderId: Long? = null

        override fun withOrderId(orderId: Long): QuanetroMenuComponent.Builder {
            this.orderId = orderId
            return this
        }

        // Throws IllegalStateException with the message orderId when withOrderId was never called.
        override fun build(): QuanetroMenuComponent =
            QuanetroMenuComponentImpl(checkNotNull(orderId) { "orderId" })
    }
}
