/*
 * Runs a driver's order-creation flow. A socket request fetches client tariffs, and the reply
 * comes back through the bus. The driver then picks a tariff, but only when there are several.
 * Next come options, but only when that tariff has any. Last, the addresses are edited, and saving
 * them sends the submit request. The state shared between steps is the tariff list, the chosen
 * index and the chosen option ids. loadTariffs must run before any listener callback, because
 * tariffs is lateinit and is read there. Exits remove child routers by tag and call
 * navigateCyroRio.
 */
package ribs.cyrorio

import android.widget.Toast
import app.editaddress.EditAddressListInteractor
import app.cyrorio.CyroRioOptionsViewModel
import app.calroren.CyroRioTariffsPresenter
import app.rib.api.BaseInteractor
import com.hivetaxi.driver.mayshahrisabz.R
import com.squareup.otto.Subscribe
import ru.aldera.hivetaxidriverapp.common.baserib.Navigation
import ru.aldera.hivetaxidriverapp.data.network.socket.models.WS_Address
import ru.aldera.hivetaxidriverapp.data.network.socket.models.WS_ClientTariff
import ru.aldera.hivetaxidriverapp.data.network.socket.requests.WSOrdersGetTariffs
import ru.aldera.hivetaxidriverapp.data.network.socket.requests.WSOrdersSubmit
import ru.aldera.hivetaxidriverapp.domain.bus.BusOrdersGetTariffs
import ru.aldera.hivetaxidriverapp.domain.bus.BusOrdersSubmit
import ru.aldera.hivetaxidriverapp.domain.bus.HiveBus
import ru.aldera.hivetaxidriverapp.ribs.cyrorio.CyroRioRouter
import ru.aldera.hivetaxidriverapp.ribs.freeridetariffs.CyroRioTariffsRouter
import sound2.SoundPlayer

class CyroRioPresenter(private val bus: HiveBus, private val soundPlayer: SoundPlayer) : BaseInteractor(), CyroRioTariffsPresenter.CyroRioTariffsListener, CyroRioOptionsViewModel.Listener,
    EditAddressListInteractor.Callback {

    /**
     * Index into tariffs; it stays 0 when only one tariff exists, so later steps read tariffs[0].
     */
    private var selectedTariffIndex: Int = 0
    /**
     * Null means no options were confirmed for the current tariff; submission then sends an empty
     * id list.
     */
    private var selectedOptionIds: Set<Long>? = null
    /**
     * Assigned only by the tariffs bus reply; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var tariffs: List<WS_ClientTariff>

    /**
     * Cast fails if the attached router is not a CyroRioRouter.
     */
    private fun cyroRioRouter(): CyroRioRouter = router as CyroRioRouter

    /**
     * Closes the tariff list screen and returns to the main screen.
     */
    override fun onConfirm() {
        Navigation.removeRouterByTag("CyroRioTariffsRouter")
        cyroRioRouter().navigateCyroRio()
    }

    /**
     * Stores the confirmed options and opens address editing with an empty starting list.
     */
    override fun onConfirm(selectedOptions: HashSet<Long>) {
        if (tariffs.isEmpty()) {
            Toast.makeText(Navigation.appContext, R.string.error_list_client_tariff, Toast.LENGTH_LONG).show()
            cyroRioRouter().navigateCyroRio()
        } else {
            selectedOptionIds = selectedOptions
            cyroRioRouter().showEditAddressList(arrayListOf())
        }
    }

    /**
     * The tariff list is pushed only when there are several tariffs, so with one tariff nothing
     * remains below the options screen and the flow returns to the main screen.
     */
    override fun onDismiss() {
        Navigation.removeRouterByTag("CyroRioOptionsRouter")
        if (tariffs.size == 1) {
            cyroRioRouter().navigateCyroRio()
        }
    }

    /**
     * Returns to the main screen when there is a single tariff or the chosen tariff has no
     * options; otherwise the screen below stays visible.
     */
    override fun onClose() {
        Navigation.removeRouterByTag("EditAddressListRouter")
        val options = tariffs[selectedTariffIndex].options
        if (tariffs.size == 1 || options == null || options.isEmpty()) {
            cyroRioRouter().navigateCyroRio()
        }
    }

    /**
     * Resetting the option ids keeps options from a previously chosen tariff out of the submit
     * request; an index outside tariffs throws.
     */
    override fun onTariffSelected(index: Int) {
        selectedTariffIndex = index
        selectedOptionIds = null
        val options = tariffs[index].options
        if (options == null || options.isEmpty()) {
            cyroRioRouter().showEditAddressList(arrayListOf())
        } else {
            cyroRioRouter().showCyroRioOptions(options)
        }
    }

    override fun onAddressesSaved(editedAddressesList: List<WS_Address>) {
        val tariffId = tariffs[selectedTariffIndex].id
        // A null selection becomes an empty list; a selection such as {3, 7} becomes [3, 7] in set
        // iteration order.
        val optionIds = selectedOptionIds?.toList().orEmpty()
        WSOrdersSubmit.request(tariffId, optionIds, editedAddressesList)
    }

    /**
     * Unregisters before the base detach so no bus reply reaches a detached presenter.
     */
    override fun onDetach() {
        bus.unregister(this)
        super.onDetach()
    }

    /**
     * Registers before requesting so the tariffs reply cannot arrive while no subscriber is
     * listening.
     */
    fun loadTariffs() {
        bus.register(this)
        WSOrdersGetTariffs.request()
    }

    @Subscribe
    fun onBusMethodOrdersGetTariffs(result: BusOrdersGetTariffs) {
        tariffs = result.result
        if (tariffs.isEmpty()) {
            Toast.makeText(Navigation.appContext, R.string.error_list_client_tariff, Toast.LENGTH_LONG).show()
            cyroRioRouter().navigateCyroRio()
        } else {
            if (tariffs.size > 1) {
                val cyroRioRouter = cyroRioRouter()
                // Skips pushing when a tariff list is already on top, so a repeated reply does not
                // stack a second copy.
                if (!Navigation.isTopRouter("CyroRioTariffsRouter")) {
                    val cyroRioTariffs = cyroRioRouter.component
                        .cyroRioTariffsBuilder
                        .withTariffs(tariffs)
                        .withListener(cyroRioRouter.interactor)
                        .build()
                    val tariffsRouter = CyroRioTariffsRouter(cyroRioTariffs)
                    // The new router's interactor must be given its router before the push.
                    tariffsRouter.interactor.setRouter(tariffsRouter)
                    Navigation.push(tariffsRouter, false)
                }
            } else {
                // With exactly one tariff the selection step is skipped and index 0 is used.
                val options = tariffs[0].options
                if (options == null || options.isEmpty()) {
                    cyroRioRouter().showEditAddressList(arrayListOf())
                } else {
                    cyroRioRouter().showCyroRioOptions(options)
                }
            }
        }
    }

    @Subscribe
    fun onBusOrderSubmit(result: BusOrdersSubmit) {
        // Success clears every child screen tag, whether or not it is open, then returns to the
        // main screen.
        soundPlayer.playStartRideSound()
        Navigation.removeRouterByTag("EditAddressListRouter")
        Navigation.removeRouterByTag("CyroRioOptionsRouter")
        Navigation.removeRouterByTag("CyroRioTariffsRouter")
        cyroRioRouter().navigateCyroRio()
    }

}
