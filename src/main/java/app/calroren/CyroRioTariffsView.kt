/*
 * Contract for the tariff screen: read the tariff list, track a selected index, then apply or
 * confirm it.
 */
package app.calroren

import app.rib.api.BaseContract
import ru.aldera.hivetaxidriverapp.data.network.socket.models.WS_ClientTariff

interface CyroRioTariffsView : BaseContract {
    val tariffList: List<WS_ClientTariff>
    fun confirm()
    fun setSelectedIndex(index: Int)
    fun getSelectedIndex(): Int
    fun applySelection()
}
