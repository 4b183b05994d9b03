/*
 * Keeps a paged list of a driver's tickets, fetched from PrinonoApi, in the shared items list that
 * the view reads. A reset load puts the active tickets and the first page of closed history
 * between two headers. Later pages append ten closed tickets at a time, using lastItemId as the
 * offset. Each load reports through loadingFlow or scrollFlow, and canLoad stops a second page
 * request from starting while one is running. Opening a ticket pushes a ticket-info router with
 * this interactor as its listener. Its close callback clears the list, starts a reset reload and
 * may set targetTicketId, which is passed to findTargetTicketCoroutine after each finished load.
 */
package prinono.history

import app.common.AppConfig
import app.rib.api.BaseInteractor
import app.ui.util.formatPrice
import prinono.ticketinfo.BuilderProvider
import prinono.ticketinfo.PrinonoTicketInfoInteractor.TicketClosedListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow
import org.joda.time.LocalDateTime
import ru.aldera.hivetaxidriverapp.common.baserib.Navigation
import ru.aldera.hivetaxidriverapp.data.network.rest.prinono.PrinonoApi
import ru.aldera.hivetaxidriverapp.data.network.rest.prinono.models.DriverTicket
import ru.aldera.hivetaxidriverapp.data.network.rest.prinono.models.HistoryItem
import ru.aldera.hivetaxidriverapp.ribs.hitchhikehistory.PrinonoHistoryRouter
import ru.aldera.hivetaxidriverapp.ribs.hitchhiketicketinfo.PrinonoTicketInfoRouter
import ticket.Tags
import ticket.TicketItem

class PrinonoHistoryInteractor(
    private var targetTicketId: Long?,
    internal val api: PrinonoApi,
    private val config: AppConfig,
) : BaseInteractor(),
    PrinonoHistoryPresenter,
    TicketClosedListener {

    /**
     * Id of the last history row fetched, sent as the offset for the next page. Null means the
     * first page, and it also makes loadTickets fetch the active tickets.
     */
    internal var lastItemId: Long? = null

    override val items = ArrayList<TicketItem>()

    override val loadingFlow = MutableSharedFlow<Pair<Int, Int>>()

    override val scrollFlow = MutableSharedFlow<Any>(replay = 1)

    override val pagingFlow = MutableSharedFlow<Pair<Int, Boolean>>()

    internal fun reloadTickets() {
        targetTicketId?.let { targetId ->
            scope.launch { findTargetTicketCoroutine(this@PrinonoHistoryInteractor, targetId) }
        }
    }

    internal fun clearTargetTicketId() {
        targetTicketId = null
    }

    override fun openTicketInfo(ticketId: Long, isActive: Boolean) {
        val router = router as PrinonoHistoryRouter
        // The chosen type comes back as the type argument of onTicketClosed.
        val ribType = if (isActive) RIB_TYPE_TICKET_INFORMATION else RIB_TYPE_CLOSED_TICKET
        val builder = (router.component as BuilderProvider).builder
            .setType(ribType)
            .setTicketId(ticketId)
            .setClientTicketId(null)
            .setListener(router.interactor as TicketClosedListener)
            .build()
        val newRouter = PrinonoTicketInfoRouter(builder)
        newRouter.interactor.setRouter(newRouter)
        newRouter.interactor.loadTicket()
        Navigation.push(newRouter, false)
    }

    /**
     * Set to false when loadItems starts. It goes back to true only on the main thread, after a
     * failed request or a non-empty page.
     */
    private var canLoad = true

    override fun onTicketClosed(type: Byte, ticketId: Long) {
        items.clear()
        scope.launch(Dispatchers.IO) { loadTickets(reset = true) }
        // Only a closed-ticket screen stores its id as the target. A later load then passes that
        // id to reloadTickets.
        if (type == RIB_TYPE_CLOSED_TICKET) {
            targetTicketId = ticketId
            (router as PrinonoHistoryRouter).showTicketCreatedMessage()
        }
    }

    override fun onClose() {
        (router as PrinonoHistoryRouter).keepsState()
    }

    override fun loadItems() {
        if (!canLoad) return
        canLoad = false
        scope.launch(Dispatchers.IO) {
            val history = try {
                api.getClosedDriverTickets(offset = lastItemId, limit = 10)
            } catch (ex: Exception) {
                ex.printStackTrace()
                withContext(Dispatchers.Main) { canLoad = true }
                return@launch
            }
            withContext(Dispatchers.Main) {
                if (history.isEmpty()) return@withContext
                lastItemId = history.last().id
                items.addAll(history.map(::toHistoryRow))
                // Worked example: with 21 rows, adding 10 gives a size of 31, so (20, 10) is
                // emitted. That is the index of the last old row and the count of new rows.
                loadingFlow.emit(Pair(items.size - history.size - 1, history.size))
                canLoad = true
            }
        }
    }

    fun refreshItems() {
        scope.launch(Dispatchers.IO) { loadTickets(reset = false) }
    }

    private suspend fun loadTickets(reset: Boolean) {
        if (reset) lastItemId = null
        val (open, history) = try {
            // Active tickets are fetched only for the first page, so later pages append history
            // only.
            val active = if (lastItemId == null) api.getActiveDriverTickets() else emptyList()
            Pair(active, api.getClosedDriverTickets(offset = lastItemId, limit = 10))
        } catch (ex: Exception) {
            ex.printStackTrace()
            // On a failed reset the scroll signal is still sent, but the list is left as it was.
            if (reset) withContext(Dispatchers.Main) { scrollFlow.tryEmit(Unit) }
            return
        }
        withContext(Dispatchers.Main) {
            if (reset) {
                items.clear()
                // After a reset the order is header(-2, true), the active rows, header(-3, false),
                // then the history rows.
                items.add(TicketItem.Header(-2L, true))
            }
            items.addAll(open.map(::toTicketRow))
            if (reset) items.add(TicketItem.Header(-3L, false))
            if (history.isNotEmpty()) {
                lastItemId = history.last().id
                items.addAll(history.map(::toHistoryRow))
                canLoad = true
                if (reset) scrollFlow.tryEmit(Unit) else loadingFlow.emit(Pair(items.size - history.size - 1, history.size))
            } else scrollFlow.tryEmit(Unit)
            reloadTickets()
        }
    }

    internal fun toTicketRow(ticket: DriverTicket): TicketItem.Ticket {
        val tags = parseTags(ticket.tags)
        // Joda parses the ISO local date-time and formats it as day, full month name, hours and
        // minutes in the default locale.
        val date = LocalDateTime.parse(ticket.desiredDateTime).toString("dd MMMM, HH:mm")
        val price = formatPrice(config.currency, ticket.cost)
        return TicketItem.Ticket(
            itemId = ticket.id,
            origin = ticket.origin,
            destination = ticket.destination,
            date = date,
            cost = price,
            tags = tags,
            isActive = true,
        )
    }

    internal fun toHistoryRow(item: HistoryItem): TicketItem.Ticket {
        val tags = parseTags(item.tags)
        val date = LocalDateTime.parse(item.desiredDateTime).toString("dd MMMM, HH:mm")
        val price = formatPrice(config.currency, item.cost)
        return TicketItem.Ticket(
            itemId = item.ticketId,
            origin = item.origin,
            destination = item.destination,
            date = date,
            cost = price,
            tags = tags,
            isActive = false,
        )
    }

    private fun parseTags(tags: String?): Tags {
        var isPassenger = false
        var isCargo = false
        var isPackage = false
        // Tags must match exactly between commas. For example, "Cargo,Package" gives (false, true,
        // true). A null string, spaces or unknown names leave the flags false.
        tags?.split(",")?.forEach { tag ->
            when (tag) {
                "Cargo" -> isCargo = true
                "Package" -> isPackage = true
                "Passenger" -> isPassenger = true
            }
        }
        return Tags(isPassenger, isCargo, isPackage)
    }

    companion object {
        const val RIB_TYPE_TICKET_INFORMATION: Byte = 1
        const val RIB_TYPE_CLOSED_TICKET: Byte = 2
    }
}
