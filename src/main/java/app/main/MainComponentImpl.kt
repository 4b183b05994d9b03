/*
 * The app component passed to the builder is kept for the component's life and forwarded to the
 * Home, orders and order-info builders, and the interactor is created lazily on first use. The
 * order-work, LantaZa, Quanetro and Quanetro hive builders refuse to build until given an order
 * id, while the order-info builder falls back to 0.
 */
package app.main

import app.chat.factory.ChatComponent
import app.chat.factory.ChatComponentImpl
import app.di2.AppComponent
import app.di3.DriverComponent
import app.di3.DriverComponentImpl
import app.di4.QuanetroHiveComponent
import app.di4.QuanetroHiveComponentImpl
import app.driver.model.Driver
import app.driver.model.DriverImpl
import app.home.di.HomeBuilder
import app.home.di.HomeComponentImpl
import app.lantaza.ui.LantaZaComponent
import app.lantaza.ui.LantaZaComponentImpl
import app.quanetro.component.QuanetroComponent
import app.quanetro.component.QuanetroComponentImpl
import app.util.provider.Provider2
import defaultdialog.DefaultDialogBuilder
import defaultdialog.DefaultDialogBuilderImpl
import inspection.InspectionComponent
import inspection.InspectionComponentImpl
import newsreader.ReadNewsComponent
import newsreader.ReadNewsComponentImpl
import orders.OrdersComponent
import orders.OrdersComponentImpl
import pritarex.PritaRexComponent
import pritarex.PritaRexComponentImpl

// Hand-written MainComponent: MainInteractor from its factory, Home and dialogs for the screens Main opens
class MainComponentImpl private constructor(private val app: AppComponent) : MainComponent {

    /**
     * Made on the first getInteractor() call and reused afterwards; the providers read from app
     * when the factory asks.
     */
    private val interactorInstance: MainInteractor by lazy {
        MainInteractorFactory(
            MainModule(),
            Provider2 { app.hiveBus },
            Provider2 { app.soundPlayer },
            Provider2 { app.config },
            Provider2 { app.locationMonitor },
            Provider2 { app.driverState },
            Provider2 { app.preferences },
            Provider2 { app.sessionStore },
            Provider2 { app.apiProvider }
        ).get()
    }

    override fun getInteractor(): MainInteractor = interactorInstance

    /**
     * Each call gives a new Home builder, and each Home component built from it keeps its own lazy
     * HomeInteractor.
     */
    override fun homeBuilder(): HomeBuilder.Builder = HomeComponentImpl.Builder(app)

    override fun builder(): DefaultDialogBuilder.Builder = DefaultDialogBuilderImpl.Builder()

    override fun pritaRexBuilder(): PritaRexComponent.Builder = PritaRexComponentImpl.Builder()

    /**
     * app.di3 builder: build() throws IllegalStateException unless orderId() was called.
     */
    override fun orderWorkBuilder(): DriverComponent.Builder = DriverComponentImpl.Builder()

    override fun ordersBuilder(): OrdersComponent.Builder = OrdersComponentImpl.Builder(app)

    /**
     * Without setOrderId this builder builds for order id 0, and its interactor is created
     * immediately.
     */
    override fun orderInfoBuilder(): Driver.Builder = DriverImpl.Builder(app)

    override fun chatBuilder(): ChatComponent.ChatSessionBuilder = ChatComponentImpl.Builder()

    /**
     * NullPointerException at build() if withOrderId was skipped.
     */
    override fun lantaZaBuilder(): LantaZaComponent.Builder = LantaZaComponentImpl.Builder()

    override fun quanetroBuilder(): QuanetroComponent.Builder = QuanetroComponentImpl.Builder()

    /**
     * Needs orderId() before build(), like the Quanetro builder above.
     */
    override fun quanetroHiveBuilder(): QuanetroHiveComponent.Builder = QuanetroHiveComponentImpl.Builder()

    override fun readNewsBuilder(): ReadNewsComponent.Builder = ReadNewsComponentImpl.Builder()

    override fun inspectionBuilder(): InspectionComponent.InspectionComponentBuilder = InspectionComponentImpl.Builder()

    /**
     * build() may be called repeatedly; each component it returns has a separate interactor.
     */
    class Builder(private val app: AppComponent) : MainComponent.Builder {
        override fun build(): MainComponent = MainComponentImpl(app)
    }
}
