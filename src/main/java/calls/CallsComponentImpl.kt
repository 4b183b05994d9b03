/*
 * Creates a CallsInteractor once, at construction, from the builder's order id and the driver
 * state, location monitor, config and bus read from App.instance. The order id stays null unless
 * orderId was called.
 */
package calls

import ru.aldera.hivetaxidriverapp.App

class CallsComponentImpl private constructor(orderId: Long?) : CallsComponent {

    private val interactor = App.instance.component.let { app ->
        CallsInteractor(orderId, app.driverState, app.locationMonitor, app.config, app.hiveBus)
    }

    override fun getInteractor(): CallsInteractor = interactor

    class Builder : CallsComponent.Builder {
        private var orderId: Long? = null

        override fun orderId(orderId: Long?): CallsComponent.Builder {
            this.orderId = orderId
            return this
        }

        override fun build(): CallsComponent = CallsComponentImpl(orderId)
    }
}
