/*
 * Loads available client tickets using the filter the interactor holds when the call runs: origin,
 * destination, desired date and time, and tags. The interactor's lastTicketId is passed as the
 * paging offset.
 */
package app.obnobex

import kotlinx.coroutines.CoroutineScope
import ru.aldera.hivetaxidriverapp.data.network.rest.prinono.models.ClientTicket

internal class AvailableTicketsLoader(
    private val interactor: ObnoBexInteractor,
) : suspend (CoroutineScope) -> List<ClientTicket> {

    override suspend fun invoke(scope: CoroutineScope): List<ClientTicket> {
        val api = interactor.api
        val originId = interactor.originId
        val destinationId = interactor.destinationId
        // Every filter value is read fresh on each call, so a change made just before a reload is
        // picked up.
        val desiredDateTime = interactor.desiredDateTime()
        // tags are sent as one comma-separated value
        val tags = interactor.tags?.joinToString(",")
        // Tags that are null stay null after the safe call. A list ["a","b"] is sent as "a,b".
        return api.getAvailableClientTickets(
            offset = interactor.lastTicketId,
            originId = originId,
            destinationId = destinationId,
            desiredDateTime = desiredDateTime,
            tags = tags,
        )
    }

}
