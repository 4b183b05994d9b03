package app.home.di

import app.di2.AppComponent
import app.main.MainComponentImpl
import app.util.provider.Provider2
import javax.inject.Provider
import pritarex.PritaRexComponent
import ru.aldera.hivetaxidriverapp.ribs.home.HomeInteractor
import stands.StandsComponent
import stands.StandsInteractor
import stands.StandsInteractorFactory
import stands.StandsModule

// Hand-written Home component: HomeInteractor from its factory and the builders of the screens Home opens
class HomeComponentImpl private constructor(private val app: AppComponent) : HomeBuilder, pritarex.BuilderProvider {

    private val interactor: HomeInteractor by lazy {
        HomeInteractorFactory(
            HomeModule(),
            Provider { app.driverState },
            Provider { app.config },
            Provider { app.appInfo },
            Provider { app.gpsDatabase },
            Provider { app.apiProvider },
            Provider { app.preferences },
            Provider { app.locationMonitor },
            Provider { app.hiveBus }
        ).get()
    }

    override fun getInteractor(): HomeInteractor = interactor

    override fun getBuilder3(): StandsComponent.Builder = object : StandsComponent.Builder {
        override fun build(): StandsComponent {
            val interactor = StandsInteractorFactory(StandsModule(), Provider2 { app.driverState }, Provider2 { app.hiveBus }).get()
            return object : StandsComponent {
                override fun getInteractor(): StandsInteractor = interactor
            }
        }
    }

    override fun pritaRexBuilder(): PritaRexComponent.Builder = MainComponentImpl.PritaRexBuilder(app)

    class Builder(private val app: AppComponent) : HomeBuilder.Builder {
        override fun build(): HomeBuilder = HomeComponentImpl(app)
    }
}
