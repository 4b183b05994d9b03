/*
 * Runs on the main dispatcher after a ticket is created. It passes the new ticket id to any
 * listener, calls the router's keepsState, and returns true.
 */
package app.welronia

import kotlinx.coroutines.CoroutineScope
import ru.aldera.hivetaxidriverapp.data.network.rest.prinono.models.CreatedTicket

class NotifyTicketCreated(
    private val interactor: PrinonoCreateTicketInteractor,
    private val ticket: CreatedTicket
) : suspend (CoroutineScope) -> Boolean {
    override suspend fun invoke(scope: CoroutineScope): Boolean {
        interactor.listener?.onTicketCreated(ticket.id)
        interactor.getTicketRouter().keepsState()
        return true
    }
}
