package ribs.cyrorio

import app.editaddress.EditAddressListBuilderProvider
import app.cyrorio.CyroRioOptionsBuilderProvider
import app.freeridetariffs.CyroRioTariffsBuilderProvider
import app.rib.api.Component

interface CyroRioComponent : Component<CyroRioPresenter>, CyroRioOptionsBuilderProvider, CyroRioTariffsBuilderProvider, EditAddressListBuilderProvider {

    interface Builder {
        fun build(): CyroRioComponent
    }

}
