/*
 * Defines the options component and a chained builder that takes a listener and tariff options
 * before build returns the component.
 */
package app.cyrorio

import app.rib.api.Component
import ru.aldera.hivetaxidriverapp.data.network.socket.models.WS_ClientTariffOption

interface CyroRioOptionsContract : Component<CyroRioOptionsViewModel> {
    interface Builder {
        fun setListener(listener: CyroRioOptionsViewModel.Listener): Builder
        fun setOptions(options: List<WS_ClientTariffOption>): Builder
        fun build(): CyroRioOptionsContract
    }
}
