/*
 * Declares the component that supplies a QuanetroHiveInteractor and also takes on many parent and
 * provider interfaces, so one object serves them all; its Builder takes an order id before build.
 */
package app.di4

import app.di3.BuilderProvider
import app.rib.api.Component
import app.quanetro.component.HasQuanetroBuilder
import app.chat.factory.Tracker2
import app.ribs.validateaddress.HasValidateAddressBuilder
import app.di.providers.OrderDetailsComponent
import calls.Observer
import defaultdialog.DefaultDialogBuilderParent
import orderfinish.HasBuilder

/**
 * Компонент для QuanetroHiveInteractor
 */
interface QuanetroHiveComponent : Component<QuanetroHiveInteractor>, DefaultDialogBuilderParent, BuilderProvider,
    app.lantaza.ui.BuilderProvider, HasBuilder, Observer, HasValidateAddressBuilder, OrderDetailsComponent,
    app.daltalia.ComponentProvider,
    HasQuanetroBuilder, Tracker2 {

    // Фабрика для передачи параметров
    interface Builder {
        /**
         * Returns a Builder, so the id can be chained straight into build().
         */
        fun orderId(orderId: Long): Builder
        fun build(): QuanetroHiveComponent
    }
}
