/*
 * Order-work component keyed by one order id: the builder requires the id, the component lazily
 * builds one OrderWorkInteractor from that id and providers over the app component, and its other
 * methods return fresh builders for calls, DaltaLia, dialog and chat.
 */
package app.di3

import app.chat.factory.ChatComponent
import app.chat.factory.ChatComponentImpl
import app.daltalia.DaltaLiaComponent
import app.daltalia.DaltaLiaComponentImpl
import calls.CallsComponent
import calls.CallsComponentImpl
import dagger.internal.InstanceFactory
import defaultdialog.DefaultDialogBuilder
import defaultdialog.DefaultDialogBuilderImpl
import javax.inject.Provider
import ru.aldera.hivetaxidriverapp.App

class DriverComponentImpl private constructor(orderId: Long) : DriverComponent {

    /**
     * Built on the first getInteractor() call and then reused; lazy's default synchronization
     * means concurrent first calls still create it only once.
     */
    private val interactorInstance: OrderWorkInteractor by lazy {
        // The app component is looked up when this block runs, not when the component is built.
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

    override fun getInteractor(): OrderWorkInteractor = interactorInstance

    override fun callsBuilder(): CallsComponent.Builder = CallsComponentImpl.Builder()

    override val builder: DaltaLiaComponent.Builder
        get() = DaltaLiaComponentImpl.Builder()

    override fun builder(): DefaultDialogBuilder.Builder = DefaultDialogBuilderImpl.Builder()

    override fun chatBuilder(): ChatComponent.ChatSessionBuilder = ChatComponentImpl.Builder()

    class Builder : DriverComponent.Builder {

        private var orderId: Long? = null

        override fun orderId(orderId: Long): DriverComponent.Builder {
            this.orderId = orderId
            return this
        }

        // Throws IllegalStateException with message "orderId" when orderId() was not called before
        // build().
        override fun build(): DriverComponent =
            DriverComponentImpl(checkNotNull(orderId) { "orderId" })
    }
}
