/*
 * Declares the edit-address-list component, which exposes its EditAddressListInteractor and acts
 * as the provider the choose-address screen is built from. It is assembled through a builder that
 * takes a callback, an editable flag and the starting addresses.
 */
package app.editaddress

import app.chooseaddress.ChooseAddressFactory
import app.rib.api.Component
import ru.aldera.hivetaxidriverapp.data.network.socket.models.WS_Address

interface EditAddressList : Component<EditAddressListInteractor>, ChooseAddressFactory.ChooseAddressComponentProvider {

    interface Builder {
        fun setCallback(callback: EditAddressListInteractor.Callback): Builder
        fun setEditable(editable: Boolean): Builder
        fun setAddresses(addresses: ArrayList<WS_Address>): Builder

        fun build(): EditAddressList
    }

}
