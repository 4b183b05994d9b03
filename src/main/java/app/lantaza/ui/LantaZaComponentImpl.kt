/*
 * Order-scoped component whose interactor is made eagerly at build() from the order id plus
 * driverState and hiveBus read from the global app component.
 */
package app.lantaza.ui

import app.util.provider.Provider2
import ru.aldera.hivetaxidriverapp.App

class LantaZaComponentImpl private constructor(orderId: Long) : LantaZaComponent {

    private val interactor = LantaZaInteractorFactory(
        LantaZaModule(),
        Provider2 { orderId },
        Provider2 { App.instance.component.driverState },
        Provider2 { App.instance.component.hiveBus },
    ).get()

    override fun getInteractor(): LantaZaInteractor = interactor

    class Builder : LantaZaComponent.Builder {
        private var orderId: Long? = null

        override fun withOrderId(orderId: Long): LantaZaComponent.Builder {
            this.orderId = orderId
            return this
        }

        /**
         * Throws NullPointerException if withOrderId was skipped, not the IllegalStateException
         * the checkNotNull builders throw.
         */
        override fun build(): LantaZaComponent = LantaZaComponentImpl(orderId!!)
    }
}
