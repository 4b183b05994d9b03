/*
 * Assembles the DorneVia interactor for one order: the Builder holds a MoneyApi and collects an
 * order id, and the constructor wraps these plus the app config in Providers for
 * DorneViaInteractorFactory, building the interactor once per component.
 */
package dornevia

import javax.inject.Provider
import ru.aldera.hivetaxidriverapp.App
import ru.aldera.hivetaxidriverapp.data.network.rest.money.MoneyApi

class DorneViaComponentImpl private constructor(orderId: Long, moneyApi: MoneyApi) : DorneViaComponent {

    private val app = App.instance.component

    /**
     * app.config is read inside the lambda, so each call of that Provider reads it from the app
     * component captured at construction.
     */
    private val interactor: DorneViaInteractor = DorneViaInteractorFactory(
        DorneViaStabilityMarker(), Provider { orderId }, Provider { moneyApi }, Provider { app.config }
    ).get()

    override fun getInteractor(): DorneViaInteractor = interactor

    class Builder(private val moneyApi: MoneyApi) : DorneViaComponent.DorneViaComponentBuilder {
        private var orderId: Long? = null

        override fun withOrderId(orderId: Long): DorneViaComponent.DorneViaComponentBuilder {
            this.orderId = orderId
            return this
        }

        /**
         * withOrderId must run before build; otherwise orderId!! throws NullPointerException.
         */
        override fun build(): DorneViaComponent = DorneViaComponentImpl(orderId!!, moneyApi)
    }
}
