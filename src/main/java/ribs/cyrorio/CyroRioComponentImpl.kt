/*
 * Builds the CyroRio component. The app component is captured at construction, and the presenter
 * is built from its bus and sound player on the first getInteractor call, then reused. The
 * options, tariffs and address-list builders are new objects on every access.
 */
package ribs.cyrorio

import app.calroren.CyroRioTariffs
import app.calroren.CyroRioTariffsImpl
import app.cyrorio.CyroRioOptionsContract
import app.cyrorio.CyroRioOptionsContractImpl
import app.editaddress.EditAddressList
import app.editaddress.EditAddressListImpl
import javax.inject.Provider
import ru.aldera.hivetaxidriverapp.App

class CyroRioComponentImpl private constructor() : CyroRioComponent {

    private val appComponent = App.instance.component

    private val interactorInstance by lazy {
        CyroRioPresenterFactory(CyroRioConstants(), Provider { appComponent.hiveBus }, Provider { appComponent.soundPlayer }).get()
    }

    override fun getInteractor(): CyroRioPresenter = interactorInstance

    override fun newBuilder(): CyroRioOptionsContract.Builder = CyroRioOptionsContractImpl.Builder()

    /**
     * This is a getter, so every read creates a new builder.
     */
    override val cyroRioTariffsBuilder: CyroRioTariffs.Builder
        get() = CyroRioTariffsImpl.Builder()

    override fun builder(): EditAddressList.Builder = EditAddressListImpl.Builder()

    class Builder : CyroRioComponent.Builder {
        override fun build(): CyroRioComponent = CyroRioComponentImpl()
    }
}
