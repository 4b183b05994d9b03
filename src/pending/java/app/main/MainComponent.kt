package app.main

import app.di4.ComponentProvider
import defaultdialog.DefaultDialogBuilderParent
import app.driver.model.DriverBuilderProvider
import app.home.di.HomeComponent
import inspection.InspectionComponentBuilderProvider
import order.OrderBuilderProvider
import orderlist.OrdersBuilderProvider
import parents.ParentBuilderProvider
import providers.BuilderProvider2
import app.rib.api.Component
import app.quanetro.component.HasQuanetroBuilder
import app.chat.factory.Tracker2

interface MainComponent : Component<MainInteractor>, HomeComponent, ParentBuilderProvider, DriverBuilderProvider, di.BuilderProvider, OrdersBuilderProvider, HasQuanetroBuilder, ComponentProvider, BuilderProvider2, OrderBuilderProvider, DefaultDialogBuilderParent, Tracker2, InspectionComponentBuilderProvider {

    interface Builder {

        fun build(): MainComponent
    }
}
