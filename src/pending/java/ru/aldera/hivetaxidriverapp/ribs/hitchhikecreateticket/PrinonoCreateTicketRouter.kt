package ru.aldera.hivetaxidriverapp.ribs.hitchhikecreateticket

import android.view.LayoutInflater
import android.view.ViewGroup
import com.hivetaxi.driver.mayshahrisabz.R
import app.welronia.CreateTicketView
import app.welronia.PrinonoComponent
import app.welronia.PrinonoCreateTicketInteractor
import app.binding.PrinonoCreateTicketBinding
import lornera.BuilderProvider
import lornera.LorneRaComponent
import lornera.LorneRaInteractor
import app.model3.GeoLocation
import ru.aldera.hivetaxidriverapp.common.baserib.BaseViewRouter
import ru.aldera.hivetaxidriverapp.common.baserib.Navigation
import ru.aldera.hivetaxidriverapp.ribs.lornera.LorneRaRouter
import app.ui.util.AppUiHelper

class PrinonoCreateTicketRouter(component: PrinonoComponent) : BaseViewRouter<PrinonoCreateTicketView, CreateTicketView, PrinonoCreateTicketInteractor, PrinonoComponent>(component) {

    override fun createView(parent: ViewGroup): PrinonoCreateTicketView {
        val layoutInflater: LayoutInflater = LayoutInflater.from(parent.context)
        val binding = PrinonoCreateTicketBinding.inflate(layoutInflater, parent)
        val viewModel: CreateTicketView = this.viewModel as CreateTicketView
        return PrinonoCreateTicketView(binding, viewModel, parent.context)
    }

    override fun keepsState(): Boolean {
        val view = currentView as PrinonoCreateTicketView?
        if (view != null) {
            view.toggleSheet()
        } else {
            Navigation.popRouter(this, true)
        }
        return true
    }

    fun openAddressPicker(fieldType: Byte, geoLocation: GeoLocation) {
        val builderProvider: BuilderProvider = component as BuilderProvider
        val callback: LorneRaInteractor.OnAddressCallback =
            interactor as LorneRaInteractor.OnAddressCallback
        val addressesComponent: LorneRaComponent = builderProvider.newBuilder()
            .setCallback(callback)
            .setType(fieldType)
            .setLocationPoint(geoLocation)
            .build()
        val addressesRouter: LorneRaRouter = LorneRaRouter(addressesComponent)
        addressesRouter.interactor.setRouter(addressesRouter)
        Navigation.push(addressesRouter, false)
    }

    fun showCreateTicketError() {
        val view = currentView as PrinonoCreateTicketView?
        if (view != null) {
            AppUiHelper.showSnackbar(view, R.string.prinono_create_ticket_message_error, 0)
        }
    }

    fun showLocationError() {
        val view = currentView as PrinonoCreateTicketView?
        if (view != null) {
            AppUiHelper.showSnackbar(view, R.string.prinono_location_error, 0)
        }
    }
}
