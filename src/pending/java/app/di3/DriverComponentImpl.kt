package app.di3

import app.chat.factory.Tracker2
import app.daltalia.ComponentProvider
import calls.Observer
import dagger.internal.InstanceFactory
import defaultdialog.DefaultDialogBuilderParent
import javax.inject.Provider
import ru.aldera.hivetaxidriverapp.App

class DriverComponentImpl private constructor(
    orderId: Long,
    calls: Observer,
    lateArrival: ComponentProvider,
    dialogs: DefaultDialogBuilderParent,
    chat: Tracker2
) : DriverComponent, Observer by calls, ComponentProvider by lateArrival, DefaultDialogBuilderParent by dialogs,
        Tracker2 by chat {

    private val interactor: OrderWorkInteractor by lazy {
        val app = App.instance.component
        DriverFactory.create(
            ComponentPlaceholder(),
            InstanceFactory.create(orderId),
            Provider { app.driverState },
            Provider { app.sessionStore },
            Provider { app.config },
            Provider { app.locationMonitor },
            Provider { app.apiProvider },
            Provider { app.soundPlayer },
            Provider { app.hiveBus }
        ).get() as OrderWorkInteractor
    }

    override fun getInteractor(): OrderWorkInteractor = interactor

    class Builder<P>(private val parent: P) : DriverComponent.Builder
            where P : Observer, P : ComponentProvider, P : DefaultDialogBuilderParent, P : Tracker2 {

        private var orderId: Long? = null

        override fun orderId(orderId: Long): DriverComponent.Builder {
            this.orderId = orderId
            return this
        }

        override fun build(): DriverComponent =
            DriverComponentImpl(checkNotNull(orderId) { "orderId" }, parent, parent, parent, parent)
    }
}
