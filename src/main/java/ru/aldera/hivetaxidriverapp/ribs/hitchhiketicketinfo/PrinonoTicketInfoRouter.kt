/*
 * Creates the info bottom sheet view and routes back presses to it: the sheet is toggled while a
 * view exists, and the router pops itself when there is no view.
 */
package ru.aldera.hivetaxidriverapp.ribs.hitchhiketicketinfo

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.PrinonoTicketInfoBinding
import prinono.ticketinfo.TicketInfoComponent
import prinono.ticketinfo.TicketInfoPresenter
import prinono.ticketinfo.PrinonoTicketInfoInteractor
import ru.aldera.hivetaxidriverapp.common.baserib.BaseViewRouter
import ru.aldera.hivetaxidriverapp.common.baserib.Navigation

class PrinonoTicketInfoRouter(component: TicketInfoComponent) : BaseViewRouter<PrinonoTicketInfoView, TicketInfoPresenter, PrinonoTicketInfoInteractor, TicketInfoComponent>(component) {

    override fun createView(parentViewGroup: ViewGroup): PrinonoTicketInfoView =
            PrinonoTicketInfoView(PrinonoTicketInfoBinding.inflate(LayoutInflater.from(parentViewGroup.context), parentViewGroup),
                    viewModel, parentViewGroup.context)

    override fun keepsState(): Boolean {
        // The safe call makes this null when no view is attached, which triggers the pop below;
        // the press is reported as consumed either way.
        val viewSearchExists = (currentView as PrinonoTicketInfoView?)?.toggleSheet()
        if (viewSearchExists == null) {
            Navigation.popRouter(this, true)
        }
        return true
    }
}
