/*
 * Operations the edit-address-list screen offers: navigation, removing an address by index,
 * saving, and observing the edited list as a StateFlow.
 */
package app.editaddress

import app.rib.api.BaseContract
import kotlinx.coroutines.flow.StateFlow
import ru.aldera.hivetaxidriverapp.data.network.socket.models.WS_Address

interface EditAddressListContract: BaseContract {
    fun openChooseAddress()
    fun goBack()
    fun isEditable(): Boolean
    fun removeAddress(index: Int)
    fun getEditedAddresses(): StateFlow<List<WS_Address>>
    fun onSave()
}
