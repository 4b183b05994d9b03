/*
 * One AppComponent reference is captured at build time and threaded into the lazily made
 * interactor and into the Main and offer builders; the dialog, order-finish and news builders need
 * no app component, and each call returns a new builder.
 */
package app.driverservice

import app.di2.AppComponent
import app.main.MainComponent
import app.main.MainComponentImpl
import app.util.provider.Provider2
import defaultdialog.DefaultDialogBuilder
import defaultdialog.DefaultDialogBuilderImpl
import newsreader.ReadNewsComponent
import newsreader.ReadNewsComponentImpl
import offer.OfferContract
import offer.OfferContractImpl
import orderfinish.DriverState
import orderfinish.DriverStateImpl

// Hand-written DriverServiceComponent: DriverServiceInteractor from its factory, Main and dialogs for the screens the service opens
class DriverServiceComponentImpl private constructor(private val app: AppComponent) : DriverServiceComponent {

    /**
     * Created on the first getInteractor() call and cached; each provider lambda reads its
     * property from app when the factory asks for it.
     */
    private val interactorInstance: DriverServiceInteractor by lazy {
        DriverServiceFactory(
            DriverServiceModule(),
            Provider2 { app.driverState },
            Provider2 { app.sessionStore },
            Provider2 { app.gpsDatabase },
            Provider2 { app.config },
            Provider2 { app.storage },
            Provider2 { app.hiveBus },
            Provider2 { app.soundPlayer },
            Provider2 { app.apiProvider },
            Provider2 { app.appState }
        ).get() as DriverServiceInteractor
    }

    override fun getInteractor(): DriverServiceInteractor = interactorInstance

    override fun mainBuilder(): MainComponent.Builder = MainComponentImpl.Builder(app)

    override fun builder(): DefaultDialogBuilder.Builder = DefaultDialogBuilderImpl.Builder()

    /**
     * The lambda lets the offer builder make a new dialog builder each time it is invoked.
     */
    override fun offerBuilder(): OfferContract.Builder = OfferContractImpl.Builder(app) { DefaultDialogBuilderImpl.Builder() }

    override fun orderFinishBuilder(): DriverState.Builder = DriverStateImpl.Builder()

    /**
     * Property getter, so each read returns a new ReadNews builder; distinct from the builder()
     * function, which returns a dialog builder.
     */
    override val builder: ReadNewsComponent.Builder
        get() = ReadNewsComponentImpl.Builder()

    class Builder(private val app: AppComponent) : DriverServiceComponent.ComponentBuilder {
        override fun build(): DriverServiceComponent = DriverServiceComponentImpl(app)
    }
}
