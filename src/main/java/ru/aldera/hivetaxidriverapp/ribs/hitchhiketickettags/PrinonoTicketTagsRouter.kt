/*
 * Creates the ticket tag bottom sheet for its component and handles the back action for that
 * screen. createView passes the inflated layout, the router's view model and the parent's context
 * to the view. keepsState checks the current view, if there is one, before leaving.
 */
package ru.aldera.hivetaxidriverapp.ribs.hitchhiketickettags

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.PrinonoTicketTypeBinding
import app.jalsaren.PrinonoTicketTags
import app.jalsaren.PrinonoTicketTagsView2
import app.jalsaren.PrinonoTicketTagsPresenter
import ru.aldera.hivetaxidriverapp.common.baserib.BaseViewRouter
import ru.aldera.hivetaxidriverapp.common.baserib.Navigation

class PrinonoTicketTagsRouter(component: PrinonoTicketTags) :
    BaseViewRouter<PrinonoTicketTagsView, PrinonoTicketTagsView2, PrinonoTicketTagsPresenter, PrinonoTicketTags>(component) {

    override fun createView(parent: ViewGroup): PrinonoTicketTagsView {
        return PrinonoTicketTagsView(
            PrinonoTicketTypeBinding.inflate(
                LayoutInflater.from(parent.context),
                parent
            ),
            viewModel,
            parent.context
        )
    }

    /**
     * If a sheet is attached, this toggles it; if not, this router is removed. Both paths return
     * true.
     */
    override fun keepsState(): Boolean {
        val sheet = currentView
        if (sheet != null) {
            sheet.toggleSheet()
        } else {
            Navigation.popRouter(this, true)
        }
        return true
    }
}
