/*
 * Order-scoped component: the builder needs an order id, the interactor is created lazily through
 * SessionFactory from that id and app-component services, and every other method hands out a fresh
 * child builder.
 */
package app.di4

import addressvalidation.ValidateAddressComponent
import addressvalidation.ValidateAddressComponentImpl
import app.chat.factory.ChatComponent
import app.chat.factory.ChatComponentImpl
import app.daltalia.DaltaLiaComponent
import app.daltalia.DaltaLiaComponentImpl
import app.di.providers.OrderDetails
import app.di.providers.OrderDetailsImpl
import app.di3.ComponentPlaceholder
import app.di3.DriverComponent
import app.di3.DriverComponentImpl
import app.lantaza.ui.LantaZaComponent
import app.lantaza.ui.LantaZaComponentImpl
import app.quanetro.component.QuanetroComponent
import app.quanetro.component.QuanetroComponentImpl
import calls.CallsComponent
import calls.CallsComponentImpl
import dagger.internal.InstanceFactory
import defaultdialog.DefaultDialogBuilder
import defaultdialog.DefaultDialogBuilderImpl
import javax.inject.Provider
import orderfinish.DriverState
import orderfinish.DriverStateImpl
import ru.aldera.hivetaxidriverapp.App

class QuanetroHiveComponentImpl private constructor(orderId: Long) : QuanetroHiveComponent {

    /**
     * Created once, on the first getInteractor() call; later calls get the same
     * QuanetroHiveInteractor, and the cast throws ClassCastException if the factory yields another
     * type.
     */
    private val interactorInstance: QuanetroHiveInteractor by lazy {
        val app = App.instance.component
        // Arguments are positional: config precedes sessionStore here and there is no sound
        // player, unlike the order-work component's DriverFactory call.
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

    override fun getInteractor(): QuanetroHiveInteractor = interactorInstance

    override fun builder(): DefaultDialogBuilder.Builder = DefaultDialogBuilderImpl.Builder()

    /**
     * The returned builder must be given an order id before build(), or build() throws
     * IllegalStateException.
     */
    override fun orderWorkBuilder(): DriverComponent.Builder = DriverComponentImpl.Builder()

    override fun lantaZaBuilder(): LantaZaComponent.Builder = LantaZaComponentImpl.Builder()

    override fun orderFinishBuilder(): DriverState.Builder = DriverStateImpl.Builder()

    override fun callsBuilder(): CallsComponent.Builder = CallsComponentImpl.Builder()

    override fun validateBuilder(): ValidateAddressComponent.Builder = ValidateAddressComponentImpl.Builder()

    override fun orderDetailsBuilder(): OrderDetails.Builder = OrderDetailsImpl.Builder()

    /**
     * A getter, not a stored field: each read creates a new DaltaLia builder.
     */
    override val builder: DaltaLiaComponent.Builder
        get() = DaltaLiaComponentImpl.Builder()

    /**
     * The Quanetro builder likewise needs orderId() before build().
     */
    override fun quanetroBuilder(): QuanetroComponent.Builder = QuanetroComponentImpl.Builder()

    override fun chatBuilder(): ChatComponent.ChatSessionBuilder = ChatComponentImpl.Builder()

    class Builder : QuanetroHiveComponent.Builder {

        private var orderId: Long? = null

        override fun orderId(orderId: Long): QuanetroHiveComponent.Builder {
            this.orderId = orderId
            return this
        }

        // Throws IllegalStateException with message "orderId" if orderId() was never called;
        // calling it again overwrites the earlier id.
        override fun build(): QuanetroHiveComponent = QuanetroHiveComponentImpl(checkNotNull(orderId) { "orderId" })
    }
}
