/*
 * Route component for one order: the public constructor, called by the builder, eagerly creates
 * the OrderRoutePresenter from the order id and app services.
 */
package app.orderroute

import app.di2.AppComponent
import dagger.internal.InstanceFactory
import javax.inject.Provider

class RouteParamsImpl(orderId: Long, app: AppComponent) : RouteParams {

    /**
     * InstanceFactory wraps the order id so every get() on it returns the same value.
     */
    private val presenter: OrderRoutePresenter = OrderRoutePresenterFactory.create(
        RouteStabilityMarker(),
        InstanceFactory.create(orderId) as InstanceFactory<Long>,
        Provider { app.hiveBus },
        Provider { app.driverState },
        Provider { app.config },
        Provider { app.locationMonitor },
        Provider { app.sessionStore },
        Provider { app.apiProvider }
    ).get()

    override fun getInteractor(): OrderRoutePresenter = presenter

    class Builder(private val app: AppComponent) : RouteParams.Builder {
        /**
         * Remains 0 unless setOrderId is called, and build() then uses 0.
         */
        private var orderId = 0L

        override fun setOrderId(orderId: Long): RouteParams.Builder {
            this.orderId = orderId
            return this
        }

        override fun build(): RouteParams = RouteParamsImpl(orderId, app)
    }
}
