/*
 * Builds an order-details presenter for one order id through TimerStateFactory.
 */
package app.di.providers

import dagger.internal.InstanceFactory

class OrderDetailsImpl private constructor(orderId: Long) : OrderDetails {

    /**
     * The factory's result is cast to OrderDetailsPresenter; any other type throws
     * ClassCastException.
     */
    private val presenter = TimerStateFactory(OrderDetailsModule(), InstanceFactory.create(orderId)).get() as OrderDetailsPresenter

    override fun getInteractor(): OrderDetailsPresenter = presenter

    class Builder : OrderDetails.Builder {
        private var orderId: Long? = null

        override fun withOrderId(orderId: Long): OrderDetails.Builder {
            this.orderId = orderId
            return this
        }

        /**
         * Throws NullPointerException if withOrderId was skipped.
         */
        override fun build(): OrderDetails = OrderDetailsImpl(orderId!!)
    }
}
