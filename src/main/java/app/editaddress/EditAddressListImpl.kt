/*
 * Address-list component: the builder collects an editable flag, an address list and a required
 * callback, and build() eagerly creates the interactor from them plus locationMonitor and hiveBus
 * from the global app component.
 */
package app.editaddress

import app.chooseaddress.ChooseAddressComponentImpl
import app.chooseaddress.ChooseAddressFactory
import app.util.provider.Provider2
import ru.aldera.hivetaxidriverapp.App
import ru.aldera.hivetaxidriverapp.data.network.socket.models.WS_Address

class EditAddressListImpl private constructor(
    editable: Boolean,
    addresses: ArrayList<WS_Address>,
    callback: EditAddressListInteractor.Callback,
) : EditAddressList {

    /**
     * Made during construction, so build() runs the factory at once; the location and bus lambdas
     * look up App.instance.component each time they are invoked.
     */
    private val interactor = EditAddressListInteractorFactory.create(
        StabilityMarker(),
        Provider2 { editable },
        Provider2 { addresses },
        Provider2 { callback },
        Provider2 { App.instance.component.locationMonitor },
        Provider2 { App.instance.component.hiveBus },
    ).get()

    override fun getInteractor(): EditAddressListInteractor = interactor

    override fun getBuilder(): ChooseAddressFactory.ChooseAddressComponent.Builder = ChooseAddressComponentImpl.Builder()

    class Builder : EditAddressList.Builder {
        // Required: build() throws NullPointerException if setCallback was never called.
        private var callback: EditAddressListInteractor.Callback? = null
        // Defaults: not editable and an empty list when the setters are skipped.
        private var editable = false
        private var addresses = ArrayList<WS_Address>()

        override fun setCallback(callback: EditAddressListInteractor.Callback): EditAddressList.Builder {
            this.callback = callback
            return this
        }

        override fun setEditable(editable: Boolean): EditAddressList.Builder {
            this.editable = editable
            return this
        }

        override fun setAddresses(addresses: ArrayList<WS_Address>): EditAddressList.Builder {
            this.addresses = addresses
            return this
        }

        override fun build(): EditAddressList = EditAddressListImpl(editable, addresses, callback!!)
    }
}
