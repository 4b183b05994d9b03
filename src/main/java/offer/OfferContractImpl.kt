/*
 * Builds the offer component for one order: the interactor comes from OfferInteractorFactory fed
 * with the order id and app services, and child builders for orders, default dialogs and cars are
 * handed out on demand. Dialog builders come from the supplied function, called anew on every
 * builder() call.
 */
package offer

import app.di2.AppComponent
import app.util.provider.Provider2
import cars.CarsComponent
import cars.CarsComponentImpl
import defaultdialog.DefaultDialogBuilder
import orders.OrdersComponent
import orders.OrdersComponentImpl

class OfferContractImpl(
    orderId: Long,
    private val app: AppComponent,
    private val dialogBuilder: () -> DefaultDialogBuilder.Builder
) : OfferContract {

    private val interactor: OfferInteractor = OfferInteractorFactory(
        OfferModule(),
        Provider2 { orderId },
        Provider2 { app.driverState },
        Provider2 { app.config },
        Provider2 { app.sessionStore },
        Provider2 { app.apiProvider },
        Provider2 { app.soundPlayer },
        Provider2 { app.locationMonitor },
        Provider2 { app.hiveBus }
    ).get()

    override fun getInteractor(): OfferInteractor = interactor

    override fun ordersBuilder(): OrdersComponent.Builder = OrdersComponentImpl.Builder(app)

    override fun builder(): DefaultDialogBuilder.Builder = dialogBuilder()

    /**
     * Each call of this lambda-based builder creates a new CarsComponentImpl over the app's driver
     * state.
     */
    override fun carsBuilder(): CarsComponent.Builder = CarsComponent.Builder { CarsComponentImpl(app.driverState) }

    class Builder(
        private val app: AppComponent,
        private val dialogBuilder: () -> DefaultDialogBuilder.Builder
    ) : OfferContract.Builder {
        /**
         * Stays 0 when orderId is never called.
         */
        private var orderId = 0L

        override fun orderId(id: Long): OfferContract.Builder {
            orderId = id
            return this
        }

        override fun build(): OfferContract = OfferContractImpl(orderId, app, dialogBuilder)
    }
}
