/*
 * Creates and inflates this screen's view and opens child screens by pushing new routers onto
 * Navigation. Each child is built from this router's component: the address screen reports its
 * results back to this screen's interactor, and the history screen loads its items before it is
 * pushed. keepsState also pops this router whenever it is asked. The location error snackbar is
 * shown only while a view is attached.
 */
package ru.aldera.hivetaxidriverapp.ribs.obnobex

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.ObnoBexBinding
import app.obnobex.ObnoBexComponent
import app.obnobex.ObnoBexView2
import app.obnobex.ObnoBexInteractor
import app.model3.GeoLocation
import app.ui.util.showSnackbar
import com.hivetaxi.driver.mayshahrisabz.R
import prinono.history.PrinonoComponent
import lornera.BuilderProvider
import lornera.LorneRaInteractor
import ru.aldera.hivetaxidriverapp.common.baserib.BaseViewRouter
import ru.aldera.hivetaxidriverapp.common.baserib.Navigation
import ru.aldera.hivetaxidriverapp.ribs.lornera.LorneRaRouter
import ru.aldera.hivetaxidriverapp.ribs.hitchhikehistory.PrinonoHistoryRouter

class ObnoBexRouter(component: ObnoBexComponent) : BaseViewRouter<ObnoBexView, ObnoBexView2, ObnoBexInteractor, ObnoBexComponent>(component) {

    override fun createView(parentViewGroup: ViewGroup): ObnoBexView {
        val binding = ObnoBexBinding.inflate(LayoutInflater.from(parentViewGroup.context), parentViewGroup)
        // The cast fails with ClassCastException if the base class holds a view model of another
        // type.
        return ObnoBexView(binding, viewModel as ObnoBexView2, parentViewGroup.context)
    }

    override fun keepsState(): Boolean {
        // Each call pops this router from Navigation before returning true.
        Navigation.popRouter(this, true)
        return true
    }

    fun attachAddresses(type: Byte, location: GeoLocation) {
        val builder = component as BuilderProvider
        // This cast makes this screen's interactor the receiver of the address screen's results,
        // so the interactor must implement OnAddressCallback.
        val callback = interactor as LorneRaInteractor.OnAddressCallback
        val addressesComponent = builder.newBuilder()
            .setCallback(callback)
            .setType(type)
            .setLocationPoint(location)
            .build()
        val router = LorneRaRouter(addressesComponent)

        // The child interactor is given its router before the push, so it can navigate once it is
        // shown.
        router.interactor.setRouter(router)

        Navigation.push(router, false)
    }

    fun attachHistory(driverId: Long?) {
        val builder = component as PrinonoComponent
        val historyComponent = builder.prinonoHistoryBuilder()
            .withTicketId(driverId)
            .build()
        val router = PrinonoHistoryRouter(historyComponent)

        router.interactor.setRouter(router)
        // Loading starts before the push, so the history screen is already fetching when it
        // appears.
        router.interactor.refreshItems()
        Navigation.push(router, false)
    }

    fun showLocationError() {
        (currentView as ObnoBexView?)?.let {
            showSnackbar(it, R.string.prinono_location_error, 0)
        }
    }
}
