/*
 * Sets the contract the history view uses: the shared row list, the flows that signal list
 * changes, and the user actions it forwards.
 */
package prinono.history

import app.rib.api.BaseContract
import kotlinx.coroutines.flow.MutableSharedFlow
import ticket.TicketItem

interface PrinonoHistoryPresenter : BaseContract {
    val items: ArrayList<TicketItem>
    val scrollFlow: MutableSharedFlow<Any>
    val loadingFlow: MutableSharedFlow<Pair<Int, Int>>
    val pagingFlow: MutableSharedFlow<Pair<Int, Boolean>>

    fun openTicketInfo(ticketId: Long, isActive: Boolean)
    fun loadItems()
    fun onClose()
}
