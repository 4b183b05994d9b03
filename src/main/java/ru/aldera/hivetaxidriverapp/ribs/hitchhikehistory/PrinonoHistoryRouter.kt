/*
 * Builds the history screen's view from the component's view model, treats back presses as a
 * signal to pop itself from Navigation, and can show a success snackbar on whatever view is
 * currently attached.
 */
package ru.aldera.hivetaxidriverapp.ribs.hitchhikehistory

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.PrinonoHistoryBinding
import app.ui.util.showSnackbar
import com.hivetaxi.driver.mayshahrisabz.R
import prinono.history.PrinonoHistoryComponent
import prinono.history.PrinonoHistoryPresenter
import prinono.history.PrinonoHistoryInteractor
import ru.aldera.hivetaxidriverapp.common.baserib.BaseViewRouter
import ru.aldera.hivetaxidriverapp.common.baserib.Navigation

class PrinonoHistoryRouter(component: PrinonoHistoryComponent) : BaseViewRouter<PrinonoHistoryView, PrinonoHistoryPresenter, PrinonoHistoryInteractor, PrinonoHistoryComponent>(component) {

    override fun createView(parentViewGroup: ViewGroup): PrinonoHistoryView =
            PrinonoHistoryView(PrinonoHistoryBinding.inflate(LayoutInflater.from(parentViewGroup.context), parentViewGroup),
                    viewModel, parentViewGroup.context)

    /**
     * Always pops this router (passing true) and returns true, so the back press is reported as
     * handled.
     */
    override fun keepsState(): Boolean {
        Navigation.popRouter(this, true)
        return true
    }

    fun showTicketCreatedMessage() {
        val view = currentView as PrinonoHistoryView?
        if (view != null) {
            showSnackbar(view, R.string.prinono_create_ticket_message_success, 0)
        }
    }
}
