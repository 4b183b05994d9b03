/*
 * Component interface for the main screen, typed to MainInteractor. It inherits many
 * builder-provider interfaces, so anything holding it can create child components and dialogs from
 * one object. An example is the router's component when it is cast to DefaultDialogBuilderParent.
 */
package app.main

import app.di3.DriverComponent
import app.di4.ComponentProvider
import defaultdialog.DefaultDialogBuilderParent
import app.driver.model.DriverBuilderProvider
import app.home.di.HomeComponent
import inspection.InspectionComponentBuilderProvider
import newsreader.ReadNewsComponent
import orders.OrdersComponent
import app.rib.api.Component
import app.quanetro.component.HasQuanetroBuilder
import app.chat.factory.Tracker2

interface MainComponent : Component<MainInteractor>, HomeComponent, DriverBuilderProvider, HasQuanetroBuilder, ComponentProvider, DefaultDialogBuilderParent, Tracker2, InspectionComponentBuilderProvider, app.lantaza.ui.BuilderProvider, pritarex.BuilderProvider {

    fun orderWorkBuilder(): DriverComponent.Builder

    fun readNewsBuilder(): ReadNewsComponent.Builder

    fun ordersBuilder(): OrdersComponent.Builder

    /**
     * A builder only has to produce the finished MainComponent.
     */
    interface Builder {

        fun build(): MainComponent
    }
}
