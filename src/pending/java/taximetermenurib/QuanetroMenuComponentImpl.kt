package taximetermenurib

import app.di.providers.OrderDetailsComponent

class QuanetroMenuComponentImpl private constructor(
    orderId: Long,
    editAddress: app.editaddress.BuilderProvider,
    orderDetails: OrderDetailsComponent
) : QuanetroMenuComponent, app.editaddress.BuilderProvider by editAddress, OrderDetailsComponent by orderDetails {

    private val interactor = QuanetroMenuPresenter(orderId)

    override fun getInteractor(): QuanetroMenuPresenter = interactor

    class Builder<P>(private val parent: P) : QuanetroMenuComponent.Builder
            where P : app.editaddress.BuilderProvider, P : OrderDetailsComponent {

        private var orderId: Long? = null

        override fun withOrderId(orderId: Long): QuanetroMenuComponent.Builder {
            this.orderId = orderId
            return this
        }

        override fun build(): QuanetroMenuComponent =
            QuanetroMenuComponentImpl(checkNotNull(orderId) { "orderId" }, parent, parent)
    }
}
