/*
 * Dependency graph contract for this feature: it provides the presenter and, through inherited
 * interfaces, builders for the tariff list, option and address-editing screens, so child screens
 * come from this component.
 */
package ribs.cyrorio

import app.editaddress.BuilderProvider as EditAddressListBuilderProvider
import app.cyrorio.BuilderProvider as CyroRioOptionsBuilderProvider
import app.calroren.CyroRioTariffsComponent as CyroRioTariffsBuilderProvider
import app.rib.api.Component

interface CyroRioComponent : Component<CyroRioPresenter>, CyroRioOptionsBuilderProvider, CyroRioTariffsBuilderProvider, EditAddressListBuilderProvider {

    interface Builder {
        fun build(): CyroRioComponent
    }

}
