/*
 * Opens the ticket details screen for a tapped list item. It builds the ticket-info component from
 * the current router's component and wires the new router into its interactor. It then starts
 * loading the ticket and pushes the screen.
 */
package app.obnobex

import prinono.ticketinfo.BuilderProvider as PrinonoTicketInfoBuilderProvider
import kotlinx.coroutines.CoroutineScope
import ru.aldera.hivetaxidriverapp.common.baserib.Navigation
import ru.aldera.hivetaxidriverapp.ribs.hitchhiketicketinfo.PrinonoTicketInfoRouter
import ui.filter.ListItem

internal class TicketInfoOpener(
    private val interactor: ObnoBexInteractor,
    private val item: ListItem,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val router = interactor.router
        // The item must be a ListItem.Ticket; any other ListItem makes this cast throw
        // ClassCastException.
        val ticket = item as ListItem.Ticket
        val ticketId = ticket.id
        // The ticket's clientId is what is passed below as the client ticket id.
        val tripId = ticket.clientId
        // The current router's component must implement the ticket-info BuilderProvider for this
        // cast to succeed.
        val componentBuilder = router.component as PrinonoTicketInfoBuilderProvider
        val component = componentBuilder.builder
            .setType(0)
            .setTicketId(ticketId)
            .setClientTicketId(tripId)
            .setListener(null)
            .build()
        val ticketInfoRouter = PrinonoTicketInfoRouter(component)
        val ticketInfoInteractor = ticketInfoRouter.interactor
        // The interactor gets its router before loadTicket runs and before the screen is pushed.
        ticketInfoInteractor.setRouter(ticketInfoRouter)
        ticketInfoInteractor.loadTicket()
        Navigation.push(ticketInfoRouter, false)
    }

}
