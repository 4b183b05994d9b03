/*
 * Builds the return trip component. Its presenter is created on the first getInteractor call from
 * the builder's mode, the driver state and the bus, then reused. New address-picker and dialog
 * builders are handed out on each call.
 */
package returntrip

import app.chooseaddress.ChooseAddressComponentImpl
import app.chooseaddress.ChooseAddressFactory
import defaultdialog.DefaultDialogBuilder
import defaultdialog.DefaultDialogBuilderImpl
import javax.inject.Provider
import ru.aldera.hivetaxidriverapp.App

class ReturnTripBuilderImpl private constructor(mode: Byte) : ReturnTripBuilder {

    private val interactorInstance by lazy {
        val appComponent = App.instance.component
        ReturnTripFactory(ReturnTripModule(), Provider { mode }, Provider { appComponent.driverState }, Provider { appComponent.hiveBus }).get()
    }

    override fun getInteractor(): ReturnTripPresenter = interactorInstance

    override fun getBuilder(): ChooseAddressFactory.ChooseAddressComponent.Builder = ChooseAddressComponentImpl.Builder()

    override fun builder(): DefaultDialogBuilder.Builder = DefaultDialogBuilderImpl.Builder()

    class Builder : ReturnTripBuilder.Builder {
        // Stays 0 unless setMode is called; setMode returns the builder for chaining.
        private var mode: Byte = 0

        override fun setMode(mode: Byte): ReturnTripBuilder.Builder {
            this.mode = mode
            return this
        }

        override fun build(): ReturnTripBuilder = ReturnTripBuilderImpl(mode)
    }
}
