package prinono.history

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import ticket.TicketItem

suspend fun findTargetTicketCoroutine(interactor: PrinonoHistoryInteractor, ticketId: Long) {
    val oldItem = interactor.itemsList.find { it.itemId == ticketId }
    if (oldItem is TicketItem.Ticket) {
        val index = interactor.itemsList.indexOf(oldItem)
        interactor.itemsList[index] = oldItem.copy(newItem = true)
        interactor.footerFlowInternal.emit(Pair(first = index, second = true))
        delay(3000)
        val item = interactor.itemsList.find { it.itemId == ticketId }
        if (item is TicketItem.Ticket) {
            val index1 = interactor.itemsList.indexOf(item)
            interactor.itemsList[index1] = item.copy(newItem = false)
            interactor.footerFlowInternal.emit(Pair(first = index1, second = false))
        }
        withContext(Dispatchers.Main) {
            interactor.clearDriverId()
        }
    }
}
