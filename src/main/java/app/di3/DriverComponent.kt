/*
 * Defines an OrderWorkInteractor component that combines several parent interfaces, and a Builder
 * that takes an order id before build() produces it.
 */
package app.di3

import app.chat.factory.Tracker2
import app.daltalia.ComponentProvider
import app.rib.api.Component
import calls.Observer
import defaultdialog.DefaultDialogBuilderParent

interface DriverComponent : Component<OrderWorkInteractor>, Observer, ComponentProvider,
        DefaultDialogBuilderParent, Tracker2 {

    interface Builder {

        fun orderId(orderId: Long): Builder

        fun build(): DriverComponent
    }
}
