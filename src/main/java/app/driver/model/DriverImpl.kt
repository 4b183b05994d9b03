/*
 * Order info component: build() eagerly creates one OrderInfoInteractor for the order id and
 * passes the same app component to the route and cars builders.
 */
package app.driver.model

import app.di2.AppComponent
import app.orderroute.RouteParams
import app.orderroute.RouteParamsImpl
import app.util.provider.Provider2
import cars.CarsComponent
import cars.CarsComponentImpl

class DriverImpl(orderId: Long, private val app: AppComponent) : Driver {

    private val interactor: OrderInfoInteractor = DriverProvider.create(
        ModelStability(),
        Provider2 { orderId },
        Provider2 { app.driverState },
        Provider2 { app.locationMonitor },
        Provider2 { app.config },
        Provider2 { app.hiveBus }
    ).get()

    override fun getInteractor(): OrderInfoInteractor = interactor

    override fun createBuilder(): RouteParams.Builder = RouteParamsImpl.Builder(app)

    /**
     * Each build on the returned builder makes a new CarsComponentImpl with driverState read at
     * that moment.
     */
    override fun carsBuilder(): CarsComponent.Builder = CarsComponent.Builder { CarsComponentImpl(app.driverState) }

    class Builder(private val app: AppComponent) : Driver.Builder {
        /**
         * Stays 0 unless setOrderId is called, and build() then passes 0 as the order id.
         */
        private var orderId = 0L

        override fun setOrderId(orderId: Long): Driver.Builder {
            this.orderId = orderId
            return this
        }

        override fun build(): Driver = DriverImpl(orderId, app)
    }
}
