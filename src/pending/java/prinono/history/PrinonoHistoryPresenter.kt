package prinono.history

import app.rib.api.BaseContract
import kotlinx.coroutines.flow.MutableSharedFlow
import ticket.TicketItem

internal interface PrinonoHistoryPresenter : BaseContract {
    val items: ArrayList<TicketItem>
    val scrollFlow: MutableSharedFlow<Any>
    val loadingFlow: MutableSharedFlow<Pair<Int, Int>>
    val pagingFlow: MutableSharedFlow<Any>

    fun openTicketInfo(ticketId: Long, isActive: Boolean)
    fun loadItems()
    fun onClose()
}
