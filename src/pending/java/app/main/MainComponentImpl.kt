package app.main

import app.di2.AppComponent
import app.home.di.HomeBuilder
import app.home.di.HomeComponentImpl
import app.util.provider.Provider2
import defaultdialog.DefaultDialogBuilder
import defaultdialog.DefaultDialogFactory
import defaultdialog.DefaultDialogModule
import defaultdialog.DefaultDialogPresenter
import javax.inject.Provider
import dialogmodel.DefaultDialogModel
import pritarex.PritaRexComponent
import pritarex.PritaRexDependencies
import pritarex.PritaRexInteractor
import pritarex.PritaRexInteractorFactory

// Hand-written MainComponent: MainInteractor from its factory, Home and dialogs for the screens Main opens
class MainComponentImpl private constructor(private val app: AppComponent) : MainComponent {

    private val interactor: MainInteractor by lazy {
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

    override fun getInteractor(): MainInteractor = interactor

    override fun homeBuilder(): HomeBuilder.Builder = HomeComponentImpl.Builder(app)

    override fun builder(): DefaultDialogBuilder.Builder = DialogBuilder()

    override fun pritaRexBuilder(): PritaRexComponent.Builder = PritaRexBuilder(app)

    class Builder(private val app: AppComponent) : MainComponent.Builder {
        override fun build(): MainComponent = MainComponentImpl(app)
    }

    // Default dialog shown over any screen: the presenter made from the model
    internal class DialogBuilder : DefaultDialogBuilder.Builder {
        private var model: DefaultDialogModel? = null

        override fun setModel(model: DefaultDialogModel): DefaultDialogBuilder.Builder {
            this.model = model
            return this
        }

        override fun build(): DefaultDialogBuilder {
            val presenter = DefaultDialogFactory(DefaultDialogModule(), Provider { checkNotNull(model) { "model" } }).get()
            return object : DefaultDialogBuilder {
                override fun getInteractor(): DefaultDialogPresenter = presenter
            }
        }
    }

    // Driver plans screen
    internal class PritaRexBuilder(private val app: AppComponent) : PritaRexComponent.Builder {
        override fun build(): PritaRexComponent {
            val interactor = PritaRexInteractorFactory(PritaRexDependencies(), Provider { app.driverState }, Provider { app.config }, Provider { app.hiveBus }).get() as PritaRexInteractor
            return object : PritaRexComponent {
                override fun getInteractor(): PritaRexInteractor = interactor
                override fun builder(): DefaultDialogBuilder.Builder = DialogBuilder()
            }
        }
    }
}
