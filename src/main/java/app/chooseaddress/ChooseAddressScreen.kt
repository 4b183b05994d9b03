/*
 * Declares what a choose-address screen offers its caller: showing messages and addresses, hiding
 * the keyboard, closing, and reading its location, search text, hint, address list and two shared
 * address flows.
 */
package app.chooseaddress

import app.model3.GeoLocation
import app.rib.api.BaseContract
import kotlinx.coroutines.flow.MutableSharedFlow
import ru.aldera.hivetaxidriverapp.data.network.socket.models.WS_Address

interface ChooseAddressScreen : BaseContract {
    fun showMessage (msg: String)
    fun getSelectedAddressFlow(): MutableSharedFlow<List<WS_Address?>?>
    fun findNearest(latitude: Double, longitude: Double)
    fun hideKeyboard ()
    fun getLocation() : GeoLocation?

    fun getSearchText() : String?
    fun getHint() : String
    fun close()
    fun getAddresses() : List<WS_Address?>?
    fun showAddress(address: WS_Address)
    fun getAddressesFlow(): MutableSharedFlow<WS_Address?>
}
