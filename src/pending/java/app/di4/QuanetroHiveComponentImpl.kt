package app.di4

import app.chat.factory.Tracker2
import app.di.providers.OrderDetailsComponent
import app.di3.BuilderProvider
import app.di3.ComponentPlaceholder
import app.quanetro.component.HasQuanetroBuilder
import calls.Observer
import dagger.internal.InstanceFactory
import defaultdialog.DefaultDialogBuilderParent
import javax.inject.Provider
import orderfinish.HasBuilder
import ru.aldera.hivetaxidriverapp.App

class QuanetroHiveComponentImpl<P> private constructor(orderId: Long, parent: P) : QuanetroHiveComponent,
    DefaultDialogBuilderParent by parent, BuilderProvider by parent, app.lantaza.ui.BuilderProvider by parent,
    HasBuilder by parent, Observer by parent, app.childbuilder.ChildBuilderHolder by parent,
    OrderDetailsComponent by parent, app.editaddress.BuilderProvider by parent,
    app.nestedbuilder.NestedBuilderHolder by parent, app.daltalia.ComponentProvider by parent,
    HasQuanetroBuilder by parent, Tracker2 by parent
        where P : DefaultDialogBuilderParent, P : BuilderProvider, P : app.lantaza.ui.BuilderProvider, P : HasBuilder,
              P : Observer, P : app.childbuilder.ChildBuilderHolder, P : OrderDetailsComponent,
              P : app.editaddress.BuilderProvider, P : app.nestedbuilder.NestedBuilderHolder,
              P : app.daltalia.ComponentProvider, P : HasQuanetroBuilder, P : Tracker2 {

    private val interactor: QuanetroHiveInteractor by lazy {
        val app = App.instance.component
        SessionFactory(
            ComponentPlaceholder(),
            InstanceFactory.create(orderId),
            Provider { app.driverState },
            Provider { app.config },
            Provider { app.sessionStore },
            Provider { app.locationMonitor },
            Provider { app.apiProvider },
            Provider { app.hiveBus }
        ).get() as QuanetroHiveInteractor
    }

    override fun getInteractor(): QuanetroHiveInteractor = interactor

    class Builder<P>(private val parent: P) : QuanetroHiveComponent.Builder
            where P : DefaultDialogBuilderParent, P : BuilderProvider, P : app.lantaza.ui.BuilderProvider, P : HasBuilder,
                  P : Observer, P : app.childbuilder.ChildBuilderHolder, P : OrderDetailsComponent,
                  P : app.editaddress.BuilderProvider, P : app.nestedbuilder.NestedBuilderHolder,
                  P : app.daltalia.ComponentProvider, P : HasQuanetroBuilder, P : Tracker2 {

        private var orderId: Long? = null

        override fun orderId(orderId: Long): QuanetroHiveComponent.Builder {
            this.orderId = orderId
            return this
        }

        override fun build(): QuanetroHiveComponent =
            QuanetroHiveComponentImpl<P>(checkNotNull(orderId) { "orderId" }, parent)
    }
}
