/*
 * Declares the Quanetro component and its builder. Its supertypes include every builder-providing
 * interface that QuanetroInteractor casts router.component to, so those casts succeed whenever the
 * component is a QuanetroComponent.
 */
package app.quanetro.component

import calls.Observer
import app.chat.factory.Tracker2
import defaultdialog.DefaultDialogBuilderParent
import orderfinish.HasBuilder
import app.di3.BuilderProvider as HasOrderWorkBuilder
import app.rib.api.Component
import app.quanetro.menu.HasQuanetroMenuBuilder
import app.ribs.validateaddress.HasValidateAddressBuilder

interface QuanetroComponent : Component<QuanetroInteractor>, DefaultDialogBuilderParent, HasOrderWorkBuilder,
    app.lantaza.ui.BuilderProvider, HasBuilder, Observer, HasQuanetroMenuBuilder, HasValidateAddressBuilder,
    Tracker2 {

    /**
     * orderId returns the builder itself, so the id is chained in before build().
     */
    interface Builder {
        fun orderId(orderId: Long): Builder

        fun build(): QuanetroComponent
    }
}
