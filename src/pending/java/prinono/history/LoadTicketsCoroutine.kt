package prinono.history

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import ticket.TicketItem

suspend fun CoroutineScope.loadTicketsCoroutine(interactor: PrinonoHistoryInteractor, refresh: Boolean) {
    val activeTicketsDeferred = try {
        async { interactor.api.getActiveDriverTickets() }
    } catch (e: Exception) {
        e.printStackTrace()
        return
    }
    val closedTicketsDeferred = try {
        // The first parameter keeps its default value
        async { interactor.api.getClosedDriverTickets(limit = 10) }
    } catch (e: Exception) {
        e.printStackTrace()
        return
    }
    val activeTickets = activeTicketsDeferred.await()
    val closedTickets = closedTicketsDeferred.await()

    withContext(Dispatchers.Main) {
        if (activeTickets.isNotEmpty()) {
            // Header row of the active tickets section
            interactor.itemsList.add(TicketItem.Header(-2L, true))
            interactor.itemsList.addAll(activeTickets.map(interactor::toTicketRow))
        }
        if (closedTickets.isNotEmpty()) {
            // Header row of the closed tickets section
            interactor.itemsList.add(TicketItem.Header(-3L, false))
            interactor.itemsList.addAll(closedTickets.map(interactor::toHistoryRow))
            interactor.setLastItemId(closedTickets.last().id)
        }

        if (refresh) {
            interactor.scrollFlowInternal.emit(Any())
        } else {
            interactor.sharedLoadingFlow.emit(Pair(0, interactor.itemsList.size - 1))
        }
        interactor.reloadTickets()
    }
}
