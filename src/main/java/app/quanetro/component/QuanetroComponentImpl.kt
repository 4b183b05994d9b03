/*
 * Order-scoped component: the builder requires an order id, the QuanetroInteractor is created
 * lazily from it and app-component services, and each other method returns a new child builder,
 * including a menu builder the hive component lacks.
 */
package app.quanetro.component

import addressvalidation.ValidateAddressComponent
import addressvalidation.ValidateAddressComponentImpl
import app.chat.factory.ChatComponent
import app.chat.factory.ChatComponentImpl
import app.di3.DriverComponent
import app.di3.DriverComponentImpl
import app.lantaza.ui.LantaZaComponent
import app.lantaza.ui.LantaZaComponentImpl
import calls.CallsComponent
import calls.CallsComponentImpl
import dagger.internal.InstanceFactory
import defaultdialog.DefaultDialogBuilder
import defaultdialog.DefaultDialogBuilderImpl
import javax.inject.Provider
import orderfinish.DriverState
import orderfinish.DriverStateImpl
import ru.aldera.hivetaxidriverapp.App
import taximetermenurib.QuanetroMenuComponent
import taximetermenurib.QuanetroMenuComponentImpl

class QuanetroComponentImpl private constructor(orderId: Long) : QuanetroComponent {

    /**
     * Created once, on the first getInteractor() call; the app component is looked up inside the
     * block, so building this component does not touch it.
     */
    private val interactorInstance: QuanetroInteractor by lazy {
        val app = App.instance.component
        // Uses the static create() of QuanetroInteractorFactory, with the same provider order as
        // the hive component's SessionFactory call.
        QuanetroInteractorFactory.create(
            QuanetroConstants(),
            InstanceFactory.create(orderId),
            Provider { app.driverState },
            Provider { app.config },
            Provider { app.sessionStore },
            Provider { app.locationMonitor },
            Provider { app.apiProvider },
            Provider { app.hiveBus }
        ).get()
    }

    override fun getInteractor(): QuanetroInteractor = interactorInstance

    override fun builder(): DefaultDialogBuilder.Builder = DefaultDialogBuilderImpl.Builder()

    /**
     * app.di3 builder: orderId() is required before build().
     */
    override fun orderWorkBuilder(): DriverComponent.Builder = DriverComponentImpl.Builder()

    /**
     * LantaZa builder: build() throws NullPointerException without withOrderId.
     */
    override fun lantaZaBuilder(): LantaZaComponent.Builder = LantaZaComponentImpl.Builder()

    override fun orderFinishBuilder(): DriverState.Builder = DriverStateImpl.Builder()

    override fun callsBuilder(): CallsComponent.Builder = CallsComponentImpl.Builder()

    override fun menuBuilder(): QuanetroMenuComponent.Builder = QuanetroMenuComponentImpl.Builder()

    override fun validateBuilder(): ValidateAddressComponent.Builder = ValidateAddressComponentImpl.Builder()

    override fun chatBuilder(): ChatComponent.ChatSessionBuilder = ChatComponentImpl.Builder()

    class Builder : QuanetroComponent.Builder {

        private var orderId: Long? = null

        override fun orderId(orderId: Long): QuanetroComponent.Builder {
            this.orderId = orderId
            return this
        }

        // IllegalStateException with message "orderId" when orderId() was not called; a repeated
        // call keeps only the last id.
        override fun build(): QuanetroComponent = QuanetroComponentImpl(checkNotNull(orderId) { "orderId" })
    }
}
