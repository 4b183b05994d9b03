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
import inspection.InspectionComponentBuilderProvider
import map.MapComponent
import money.MoneyComponentProvider
import orders2.OrdersBuilderProvider
import route.RouteComponentProvider
import ru.aldera.hivetaxidriverapp.ribs.home.HomeInteractor
import settings.SettingsComponentProvider
import stands.StandsBuilderProvider
import trips.TripsBuilderProvider

interface HomeBuilder : Component<HomeInteractor>, MapComponent, AvatarPreviewBuilderProvider, Observer, messages.BuilderProvider, app.news.BuilderProvider, ReturnTripComponent, OrdersBuilderProvider, CarsBuilderProvider, TripsBuilderProvider, MoneyComponentProvider, StandsBuilderProvider, ComponentBuilderProvider, SettingsComponentProvider, reports.BuilderProvider, HasDebugBuilder, RouteComponentProvider, DriverComponentProvider, PrinonoComponentProvider, InspectionComponentBuilderProvider, support.BuilderProvider {
    interface Builder {
        fun build(): HomeBuilder
    }
}
