/*
 * Builds a presenter for one order id through DaltaLiaFactory and gives it the application's bus.
 */
package app.daltalia

import javax.inject.Provider
import ru.aldera.hivetaxidriverapp.App

class DaltaLiaComponentImpl private constructor(orderId: Long) : DaltaLiaComponent {

    /**
     * The bus provider reads the application component when invoked, not at construction.
     */
    private val presenter = DaltaLiaFactory(DaltaLiaModule(), Provider { orderId }, Provider { App.instance.component.hiveBus }).get()

    override fun getInteractor(): DaltaLiaPresenter = presenter

    class Builder : DaltaLiaComponent.Builder {
        private var orderId: Long? = null

        override fun setOrderId(orderId: Long): DaltaLiaComponent.Builder {
            this.orderId = orderId
            return this
        }

        /**
         * Throws NullPointerException if setOrderId was not called.
         */
        override fun build(): DaltaLiaComponent = DaltaLiaComponentImpl(orderId!!)
    }
}
