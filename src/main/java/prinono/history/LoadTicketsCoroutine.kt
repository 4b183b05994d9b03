/*
 * Loads active and closed driver tickets in parallel, then appends them to interactor.items on the
 * main dispatcher, each non-empty list under its own header. If either request fails, it yields
 * null and the whole load stops with nothing added. Afterwards it signals a scroll on refresh, or
 * else the loaded range, and then calls reloadTickets.
 */
package prinono.history

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import ticket.TicketItem

internal suspend fun CoroutineScope.loadTicketsCoroutine(interactor: PrinonoHistoryInteractor, refresh: Boolean) {
    val activeTicketsDeferred = try {
        async {
            try {
                interactor.api.getActiveDriverTickets()
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
        return
    }
    val closedTicketsDeferred = try {
        // The first parameter keeps its default value
        async {
            try {
                interactor.api.getClosedDriverTickets(limit = 10)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
        return
    }
    val activeTickets = activeTicketsDeferred.await()
    val closedTickets = closedTicketsDeferred.await()
    // Both lists must arrive; one failure discards the other result.
    if (activeTickets == null || closedTickets == null) return

    withContext(Dispatchers.Main) {
        if (activeTickets.isNotEmpty()) {
            // Header row of the active tickets section
            interactor.items.add(TicketItem.Header(-2L, true))
            // Rows are appended to whatever items already holds, and nothing is cleared here.
            interactor.items.addAll(activeTickets.map(interactor::toTicketRow))
        }
        if (closedTickets.isNotEmpty()) {
            // Header row of the closed tickets section
            interactor.items.add(TicketItem.Header(-3L, false))
            interactor.items.addAll(closedTickets.map(interactor::toHistoryRow))
            // lastItemId changes only when closed tickets came back, so an empty closed list keeps
            // the previous value.
            interactor.lastItemId = closedTickets.last().id
        }

        if (refresh) {
            interactor.scrollFlow.emit(Any())
        } else {
            // The range covers the whole list; for example, a header plus three rows gives (0, 3),
            // and with no tickets at all it is (0, -1).
            interactor.loadingFlow.emit(Pair(0, interactor.items.size - 1))
        }
        interactor.reloadTickets()
    }
}
