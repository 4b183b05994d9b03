/*
 * Presents a fixed list of tariff options and forwards dismiss and confirm to a listener.
 * getSelectedIds adds the id of each option whose state is true to one shared set and returns that
 * set, and confirm hands onConfirm the same set.
 */
package app.cyrorio

import app.rib.api.BaseInteractor
import ru.aldera.hivetaxidriverapp.data.network.socket.models.WS_ClientTariffOption

class CyroRioOptionsViewModel(private val options : List<WS_ClientTariffOption>, private val listener: Listener) : BaseInteractor(), CyroRioView {
    private val selectedIds = HashSet<Long>()

    override fun getSelectedIds(): HashSet<Long> {
        for (option in options) if (option.state) selectedIds.add(option.id)
        return selectedIds
    }

    override fun dismiss() = listener.onDismiss()
    override fun confirm() = listener.onConfirm(selectedIds)

    override fun getOptions(): List<WS_ClientTariffOption> = options

    interface Listener {
        fun onDismiss()
        fun onConfirm(ids: java.util.HashSet<Long>)
    }

}
