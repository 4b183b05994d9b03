package ru.aldera.hivetaxidriverapp.ribs.hitchhiketicketinfo

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.PrinonoTicketInfoBinding
import rib.BaseView
import prinono.ticketinfo.TicketInfoComponent
import prinono.ticketinfo.TicketInfoPresenter
import ru.aldera.hivetaxidriverapp.common.baserib.BaseViewRouter
import ru.aldera.hivetaxidriverapp.common.baserib.Navigation

class PrinonoTicketInfoRouter(component: TicketInfoComponent) : BaseViewRouter<TicketInfoPresenter>(component) {

    override fun createView(parentViewGroup: ViewGroup): BaseView =
            PrinonoTicketInfoView(PrinonoTicketInfoBinding.inflate(LayoutInflater.from(parentViewGroup.context), parentViewGroup),
                    viewModel, parentViewGroup.context)

    override fun keepsState(): Boolean {
        val viewSearchExists = (currentView as PrinonoTicketInfoView?)?.toggleSheet()
        if (viewSearchExists == null) {
            Navigation.popRouter(this, true)
        }
        return true
    }
}
