/*
 * Declares the dependency component for the home screen. It joins Component<HomeInteractor> with
 * many builder and component provider interfaces, so one HomeBuilder can create the child
 * components of the screens reachable from home. Callers get an instance only through the nested
 * Builder, whose build() takes no arguments.
 */
package app.home.di

import app.rib.api.Component
import app.avatarpreview.AvatarPreviewBuilderProvider
import app.debug.HasDebugBuilder
import app.di.component.ComponentBuilderProvider
import app.driver.DriverComponentProvider
import app.obnobex.PrinonoComponentProvider
import returntrip.ReturnTripComponent
import calls.Observer
import cars.CarsBuilderProvider
import editdialog.DialogComponent
import inspection.InspectionComponentBuilderProvider
import money.MoneyComponentProvider
import orders2.OrdersBuilderProvider
import ru.aldera.hivetaxidriverapp.ribs.home.HomeInteractor
import ru.aldera.hivetaxidriverapp.ribs.options.OptionsBuilder
import stands.StandsBuilderProvider

interface HomeBuilder : Component<HomeInteractor>, AvatarPreviewBuilderProvider, Observer, app.news.BuilderProvider, ReturnTripComponent, OrdersBuilderProvider, CarsBuilderProvider, MoneyComponentProvider, StandsBuilderProvider, ComponentBuilderProvider, HasDebugBuilder, DriverComponentProvider, PrinonoComponentProvider, InspectionComponentBuilderProvider, DialogComponent, ribs.cyrorio.BuilderProvider, OptionsBuilder.ComponentBuilder, pritarex.BuilderProvider {
    /**
     * Takes no configuration before build(), unlike builders that need setters called first.
     */
    interface Builder {
        fun build(): HomeBuilder
    }
}
