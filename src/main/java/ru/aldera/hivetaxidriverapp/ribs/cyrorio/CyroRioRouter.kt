/*
 * Router for this ride flow that opens child screens on the shared Navigation stack and tears them
 * down again. Each child component is built from this router's component, with this router's
 * interactor passed as its callback or listener, so results from the child screens go back to that
 * interactor. Each show method returns early when a router with the same tag is already on top, so
 * a repeated call does not push a duplicate. navigateCyroRio removes all three child tags before
 * removing this router.
 */
package ru.aldera.hivetaxidriverapp.ribs.cyrorio

import ribs.cyrorio.CyroRioComponent
import ribs.cyrorio.CyroRioPresenter
import app.rib.api.BaseRouter
import ru.aldera.hivetaxidriverapp.common.baserib.Navigation
import ru.aldera.hivetaxidriverapp.data.network.socket.models.WS_Address
import ru.aldera.hivetaxidriverapp.data.network.socket.models.WS_ClientTariffOption
import ru.aldera.hivetaxidriverapp.ribs.editaddresslist.EditAddressListRouter
import ru.aldera.hivetaxidriverapp.ribs.freerideoptions.CyroRioOptionsRouter

/**
 * [CyroRioRouter] - роутер компонента бесплатной поездки в котором содержится несколько "под-роутеров"
 * и состоит из нескольких фрагментов между которыми осуществляет навигацию.
 */
class CyroRioRouter(component: CyroRioComponent) :
    BaseRouter<CyroRioPresenter, CyroRioComponent>(component) {

    private val level: Byte = 1

    /**
     * Priority is fixed at level, which is 1, for every instance.
     */
    override val priority: Byte get() = level

    fun navigateCyroRio() {
        // The child routers are removed by tag before this router, so none is left on the stack
        // after it goes.
        Navigation.removeRouterByTag("CyroRioTariffsRouter")
        Navigation.removeRouterByTag("CyroRioOptionsRouter")
        Navigation.removeRouterByTag("EditAddressListRouter")
        Navigation.removeRouter(this)
    }

    fun showEditAddressList(list: ArrayList<WS_Address>) {
        // Returns without pushing if the address list screen is already the top router.
        if (Navigation.isTopRouter("EditAddressListRouter")) return

        // The address list is built as non-editable, and the interactor receives its callbacks.
        val component = component.builder().setEditable(false).setAddresses(list).setCallback(interactor).build()
        val router = EditAddressListRouter(component)

        // The child interactor gets its router before registerAndFindNearest runs and before the
        // push.
        router.interactor.setRouter(router)
        router.interactor.registerAndFindNearest()
        Navigation.push(router, false)
    }

    fun showCyroRioOptions(list: List<WS_ClientTariffOption>) {
        if (Navigation.isTopRouter("CyroRioOptionsRouter")) return

        // The interactor listens for option results, and the list given here is passed unchanged
        // into the options component.
        val component = component.newBuilder().setListener(interactor).setOptions(list).build()
        val router = CyroRioOptionsRouter(component)

        router.interactor.setRouter(router)
        Navigation.push(router, false)
    }
}
