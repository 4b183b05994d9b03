/*
 * One instance serves as HomeBuilder and also implements the About, Certificate and Support
 * ComponentBuilder interfaces and BuilderProvider, so all those callers share its app component.
 * The interactor is made lazily from a module and eight providers; every other member returns a
 * new child builder per call or property read, passing app only to the orders and cars builders.
 */
package app.home.di

import app.about.AboutComponent
import app.about.AboutComponentImpl
import app.avatarpreview.AvatarPreviewComponent
import app.avatarpreview.AvatarPreviewComponentImpl
import app.debug.DebugComponent
import app.debug.DebugComponentImpl
import app.di2.AppComponent
import app.driver.DriverComponent
import app.driver.DriverComponentImpl
import app.news.NewsComponent
import app.news.NewsComponentImpl
import app.obnobex.ObnoBexComponent
import app.obnobex.ObnoBexComponentImpl
import app.di.component.DriverComponent as SettingsComponent
import app.di.component.DriverComponentImpl as SettingsComponentImpl
import calls.CallsComponent
import calls.CallsComponentImpl
import camera.photo.BuilderProvider
import camera.photo.CameraPhotoComponent
import camera.photo.CameraPhotoComponentImpl
import cars.CarsComponent
import cars.CarsComponentImpl
import editdialog.EditDialogComponent
import editdialog.EditDialogComponentImpl
import inspection.InspectionComponent
import inspection.InspectionComponentImpl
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
import ru.aldera.hivetaxidriverapp.ribs.about.AboutBuilder
import ru.aldera.hivetaxidriverapp.ribs.certificate.CertificateBuilder
import ru.aldera.hivetaxidriverapp.ribs.home.HomeInteractor
import ru.aldera.hivetaxidriverapp.ribs.support.SupportBuilder
import stands.StandsComponent
import stands.StandsComponentImpl
import support.SupportComponent
import support.SupportComponentImpl

// Hand-written Home component: HomeInteractor from its factory and the builders of the screens Home opens
class HomeComponentImpl private constructor(private val app: AppComponent) : HomeBuilder, AboutBuilder.ComponentBuilder,
    CertificateBuilder.ComponentBuilder, SupportBuilder.ComponentBuilder, BuilderProvider {

    /**
     * Built once on the first getInteractor() call; the lambdas read driverState, config and the
     * rest from app only when the factory requests them.
     */
    private val interactorInstance: HomeInteractor by lazy {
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

    /**
     * Every call returns the same HomeInteractor, since the lazy value is kept for this instance's
     * lifetime.
     */
    override fun getInteractor(): HomeInteractor = interactorInstance

    override fun getBuilder3(): StandsComponent.Builder = StandsComponentImpl.Builder()

    override fun pritaRexBuilder(): PritaRexComponent.Builder = PritaRexComponentImpl.Builder()

    override fun callsBuilder(): CallsComponent.Builder = CallsComponentImpl.Builder()

    override fun returnTripBuilder(): ReturnTripBuilder.Builder = ReturnTripBuilderImpl.Builder()

    override fun ordersBuilder(): OrdersComponent.Builder = OrdersComponentImpl.Builder(app)

    /**
     * SAM lambda: every build() on the returned builder creates a new CarsComponentImpl with the
     * driverState current at that time.
     */
    override fun carsBuilder(): CarsComponent.Builder = CarsComponent.Builder { CarsComponentImpl(app.driverState) }

    /**
     * Getter property: each read yields a new money builder rather than a cached one; the same
     * holds for the other get() properties below.
     */
    override val moneyBuilder: MoneyComponent.Builder
        get() = MoneyComponentImpl.Builder()

    /**
     * Returns the app.driver builder, whose component exposes a DriverNameInfo made by
     * DriverInfoProvider.
     */
    override fun createBuilder(): DriverComponent.DriverComponentBuilder = DriverComponentImpl.Builder()

    override val componentBuilder: ObnoBexComponent.ObnoBexComponentBuilder
        get() = ObnoBexComponentImpl.Builder()

    override fun editDialogBuilder(): EditDialogComponent.Builder = EditDialogComponentImpl.Builder()

    override fun cyroRioComponentBuilder(): CyroRioComponent.Builder = CyroRioComponentImpl.Builder()

    override fun optionsComponent(): OptionsComponent.Builder = OptionsComponentImpl.Builder()

    override fun newBuilder(): AvatarPreviewComponent.AvatarPreviewBuilder = AvatarPreviewComponentImpl.Builder()

    override val builder2: NewsComponent.Builder
        get() = NewsComponentImpl.Builder()

    /**
     * The aliased import keeps this app.di.component DriverComponent apart from the app.driver one
     * returned by createBuilder.
     */
    override fun getComponentBuilder2(): SettingsComponent.ComponentBuilder = SettingsComponentImpl.Builder()

    override val debugBuilder: DebugComponent.Builder
        get() = DebugComponentImpl.Builder()

    override fun inspectionBuilder(): InspectionComponent.InspectionComponentBuilder = InspectionComponentImpl.Builder()

    override fun aboutComponent(): AboutComponent.Builder = AboutComponentImpl.Builder()

    /**
     * Same builder type as createBuilder, so a certificate caller gets an app.driver
     * DriverComponent as well, each call a new instance.
     */
    override fun certificateComponent(): DriverComponent.DriverComponentBuilder = DriverComponentImpl.Builder()

    override fun supportComponent(): SupportComponent.Builder = SupportComponentImpl.Builder()

    override val builder: CameraPhotoComponent.Builder
        get() = CameraPhotoComponentImpl.Builder()

    /**
     * Holds the app component until build(); each build() returns a separate HomeComponentImpl
     * with its own lazily made interactor.
     */
    class Builder(private val app: AppComponent) : HomeBuilder.Builder {
        override fun build(): HomeBuilder = HomeComponentImpl(app)
    }
}
