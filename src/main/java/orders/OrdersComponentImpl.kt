/*
 * Wires an OrdersInteractor eagerly at construction from the page index and app-wide services.
 */
package orders

import app.di2.AppComponent

class OrdersComponentImpl(index: Int, app: AppComponent) : OrdersComponent {

    private val interactor = OrdersInteractor(
        index,
        app.driverState,
        app.sessionStore,
        app.apiProvider,
        app.locationMonitor,
        app.hiveBus
    )

    override fun getInteractor(): OrdersInteractor = interactor

    class Builder(private val app: AppComponent) : OrdersComponent.Builder {
        private var index = 0

        /**
         * Defaults to 0 when not set; the interactor clamps the value to 0..2 when it picks the
         * default page.
         */
        override fun index(index: Int): OrdersComponent.Builder {
            this.index = index
            return this
        }

        override fun build(): OrdersComponent = OrdersComponentImpl(index, app)
    }
}
