/*
 * Serves the tariff list to the view and keeps a selected index; confirm and applySelection hand
 * off to the listener, so setSelectedIndex must run before applySelection to report any index but
 * 0.
 */
package app.calroren

import app.rib.api.BaseInteractor
import ru.aldera.hivetaxidriverapp.data.network.socket.models.WS_ClientTariff

class CyroRioTariffsPresenter(
    private val tariffs: List<WS_ClientTariff>,
    private val listener: CyroRioTariffsListener
) : BaseInteractor(), CyroRioTariffsView {

    /**
     * Starts at 0, and setSelectedIndex stores any Int as given.
     */
    private var selectedIndex: Int = 0

    override val tariffList: List<WS_ClientTariff> get() = tariffs

    override fun confirm() = listener.onConfirm()

    override fun setSelectedIndex(index: Int) { selectedIndex = index }
    override fun getSelectedIndex(): Int = selectedIndex

    override fun applySelection() = listener.onTariffSelected(selectedIndex)

    interface CyroRioTariffsListener {
        fun onConfirm()
        fun onTariffSelected(index: Int)
    }
}
