/*
 * Briefly marks one ticket row as new: the row is swapped for a flagged copy and its index is
 * emitted with true, then after three seconds it is unflagged and false is emitted. If no matching
 * ticket exists, nothing happens and the target id stays set.
 */
package prinono.history

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import ticket.TicketItem

internal suspend fun findTargetTicketCoroutine(interactor: PrinonoHistoryInteractor, ticketId: Long) {
    val oldItem = interactor.items.find { it.itemId == ticketId }
    if (oldItem is TicketItem.Ticket) {
        val index = interactor.items.indexOf(oldItem)
        interactor.items[index] = oldItem.copy(isNewItem = true)
        interactor.pagingFlow.emit(Pair(first = index, second = true))
        delay(3000)
        // The ticket is searched for again because the list may have changed during the delay, so
        // the earlier index cannot be reused.
        val item = interactor.items.find { it.itemId == ticketId }
        if (item is TicketItem.Ticket) {
            val index1 = interactor.items.indexOf(item)
            interactor.items[index1] = item.copy(isNewItem = false)
            interactor.pagingFlow.emit(Pair(first = index1, second = false))
        }
        withContext(Dispatchers.Main) {
            interactor.clearTargetTicketId()
        }
    }
}
