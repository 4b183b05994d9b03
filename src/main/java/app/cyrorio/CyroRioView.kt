/*
 * Declares what the options screen asks of its model: options, selected ids, dismiss and confirm.
 */
package app.cyrorio

import app.rib.api.BaseContract
import ru.aldera.hivetaxidriverapp.data.network.socket.models.WS_ClientTariffOption

interface CyroRioView : BaseContract {
    fun getSelectedIds(): java.util.HashSet<Long>
    fun dismiss()
    fun confirm()
    fun getOptions(): List<WS_ClientTariffOption>
}
