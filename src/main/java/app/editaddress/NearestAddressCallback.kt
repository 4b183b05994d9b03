/*
 * Receives a geocoded address and, on the interactor's scope, adds it to the list given at
 * creation and publishes that list.
 */
package app.editaddress

import app.domain.store.GeoAddressResolver
import kotlinx.coroutines.launch
import ru.aldera.hivetaxidriverapp.data.network.socket.models.WS_Address

class NearestAddressCallback constructor(val editedAddresses: MutableList<WS_Address>, val interactor: EditAddressListInteractor): GeoAddressResolver.AddressCallback {

    override fun onAddressResolved(address: WS_Address) {
        interactor.scope.launch {
            // Skips the update if an address arrived first, for example from the bus reply.
            if (interactor.getMutableEditedAddresses().value.isNullOrEmpty()) {
                editedAddresses.add(address)
                interactor.getMutableEditedAddresses().value = editedAddresses
            }
        }
    }

}
