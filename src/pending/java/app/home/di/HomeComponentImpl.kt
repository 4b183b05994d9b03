package app.home.di

import app.di2.AppComponent
import app.driver.DriverComponent
import app.driver.DriverComponentImpl
import app.obnobex.ObnoBexComponent
import app.obnobex.ObnoBexComponentImpl
import calls.CallsComponent
import calls.CallsComponentImpl
import cars.CarsComponent
import cars.CarsComponentImpl
import editdialog.EditDialogComponent
import editdialog.EditDialogComponentImpl
import javax.inject.Provider
import money.MoneyComponent
import money.MoneyComponentImpl
import options.OptionsComponent
import options.OptionsComponentImpl
import orders.OrdersComponent
import orders.OrdersComponentImpl
import pritarex.PritaRexComponent
import pritarex.PritaRexComponentImpl
import returntrip.ReturnTripBuilder
import returntrip.ReturnTripBuilderImpl
import ribs.cyrorio.CyroRioComponent
import ribs.cyrorio.CyroRioComponentImpl
import ru.aldera.hivetaxidriverapp.ribs.home.HomeInteractor
import stands.StandsComponent
import stands.StandsComponentImpl

// Hand-written Home component: HomeInteractor from its factory and the builders of the screens Home opens
class HomeComponentImpl private constructor(private val app: AppComponent) : HomeBuilder {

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

    override fun getBuilder3(): StandsComponent.Builder = StandsComponentImpl.Builder()

    override fun pritaRexBuilder(): PritaRexComponent.Builder = PritaRexComponentImpl.Builder()

    override fun callsBuilder(): CallsComponent.Builder = CallsComponentImpl.Builder()

    override fun returnTripBuilder(): ReturnTripBuilder.Builder = ReturnTripBuilderImpl.Builder()

    override fun ordersBuilder(): OrdersComponent.Builder = OrdersComponentImpl.Builder(app)

    override fun carsBuilder(): CarsComponent.Builder = CarsComponent.Builder { CarsComponentImpl(app.driverState) }

    override val moneyBuilder: MoneyComponent.Builder
        get() = MoneyComponentImpl.Builder()

    override fun createBuilder(): DriverComponent.DriverComponentBuilder = DriverComponentImpl.Builder()

    override val componentBuilder: ObnoBexComponent.ObnoBexComponentBuilder
        get() = ObnoBexComponentImpl.Builder()

    override fun editDialogBuilder(): EditDialogComponent.Builder = EditDialogComponentImpl.Builder()

    override fun cyroRioComponentBuilder(): CyroRioComponent.Builder = CyroRioComponentImpl.Builder()

    override fun optionsComponent(): OptionsComponent.Builder = OptionsComponentImpl.Builder()

    class Builder(private val app: AppComponent) : HomeBuilder.Builder {
        override fun build(): HomeBuilder = HomeComponentImpl(app)
    }
}
