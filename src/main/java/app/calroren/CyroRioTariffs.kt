/*
 * Declares a component that exposes a CyroRioTariffsPresenter; its builder takes the tariff list
 * and a listener, and build then creates the component.
 */
package app.calroren

import app.rib.api.Component
import ru.aldera.hivetaxidriverapp.data.network.socket.models.WS_ClientTariff

interface CyroRioTariffs : Component<CyroRioTariffsPresenter> {
    interface Builder {
        fun withTariffs(tariffs: List<WS_ClientTariff>): Builder
        fun withListener(listener: CyroRioTariffsPresenter.CyroRioTariffsListener): Builder
        fun build(): CyroRioTariffs
    }
}
