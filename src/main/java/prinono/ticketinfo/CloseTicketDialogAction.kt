/*
 * Dialog confirm callback that casts the router's interactor to PrinonoTicketInfoInteractor and
 * calls closeTicket on it once confirmed.
 */
package prinono.ticketinfo

import defaultdialog.DefaultDialogPresenter
import ru.aldera.hivetaxidriverapp.ribs.hitchhiketicketinfo.PrinonoTicketInfoRouter

internal class CloseTicketDialogAction(private val router: PrinonoTicketInfoRouter) : DefaultDialogPresenter.ConfirmCallback {
    override fun onConfirm() {
        val interactor = router.interactor as PrinonoTicketInfoInteractor
        interactor.closeTicket()
    }
}
