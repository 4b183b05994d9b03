/*
 * Drives a screen that lists client tickets under a filter row. The filter row sits at index 0 of
 * the emitted list, and pages of tickets are appended after it. The address, date, time and tag
 * callbacks store each choice in a field, rewrite the filter row through replaceFirstItem and then
 * reload from the first page. Loads run in one cancellable job on the IO dispatcher, and later
 * pages continue from lastTicketId until an empty page sets noTickets. eventFlow receives a plain
 * marker after each load attempt, whether it succeeds or fails.
 */
package app.obnobex

import app.common.AppConfig
import app.di.LocationMonitor
import app.welronia.BuilderProvider
import app.welronia.PrinonoCreateTicketInteractor
import app.jalsaren.PrinonoTicketTagsPresenter
import app.rib.api.BaseInteractor
import app.ui.util.formatPrice
import app.timepicker.component.TimePickerPresenter
import lornera.LorneRaInteractor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.joda.time.LocalDate
import org.joda.time.LocalDateTime
import org.joda.time.LocalTime
import ru.aldera.hivetaxidriverapp.common.baserib.Navigation
import ru.aldera.hivetaxidriverapp.data.network.rest.prinono.PrinonoApi
import ru.aldera.hivetaxidriverapp.data.network.rest.prinono.models.ClientTicket
import ru.aldera.hivetaxidriverapp.ribs.hitchhikecreateticket.PrinonoCreateTicketRouter
import ru.aldera.hivetaxidriverapp.ribs.obnobex.ObnoBexRouter
import ui.datepicker.DatePickerPresenter
import ui.filter.Content
import ui.filter.ListItem
import ui.filter.ListItem.Filter
import ui.filter.ListItem.Ticket
import ui.filter.SelectionAction
import ui.filter.Tags

class ObnoBexInteractor(
    internal val api: PrinonoApi,
    private val config: AppConfig,
    internal val locationMonitor: LocationMonitor
) : BaseInteractor(),
    ObnoBexView2,
    LorneRaInteractor.OnAddressCallback,
    DatePickerPresenter.DatePickerCallback,
    TimePickerPresenter.TimePickerCallback,
    PrinonoTicketTagsPresenter.PrinonoTicketTagsListener,
    PrinonoCreateTicketInteractor.InteractorCallback {
    /**
     * Starts with a single empty Filter, so the handlers can read items[0] and replaceFirstItem
     * can overwrite it before any ticket has loaded.
     */
    val ticketsState = MutableStateFlow(Content(mutableListOf(Filter())))
    val messageState = MutableStateFlow<String?>(null)
    /**
     * The payload is always a bare Any() marker. With replay = 1, a collector that subscribes late
     * still sees the most recent load signal.
     */
    val eventFlow = MutableSharedFlow<Any>(replay = 1)

    /**
     * The one load in flight. It is cancelled before a new load starts, and loadMoreItems checks
     * it so that a running load is not interrupted.
     */
    private var job: Job? = null
    internal var originId: Long? = null
    internal var originAddress: String? = null

    internal var destinationId: Long? = null
    internal var destinationAddress: String? = null

    internal var date: LocalDate? = null
    internal var time: LocalTime? = null
    internal var tags: List<String>? = null

    /**
     * Id of the last ticket in the list, used as the paging cursor. It is reset to null on a
     * refresh and updated from each non-empty page.
     */
    internal var lastTicketId: Long? = null
    /**
     * Set when a load returns an empty page. Paging loads are then skipped until a refresh clears
     * it.
     */
    internal var noTickets = false

    internal val ticketsRouter: ObnoBexRouter
        get() = router as ObnoBexRouter

    // Selected date and time as an ISO date-time; a missing time means midnight, a missing date means today.
    internal fun desiredDateTime(): String? {
        // The property is copied to a local so the null check smart-casts. If only the date is
        // set, the result is that date at 00:00. If only the time is set, today's date is used. If
        // neither is set, the result is null.
        val date = date
        return if (date != null) {
            date.toLocalDateTime(time ?: LocalTime(0, 0)).toString()
        } else {
            time?.let { LocalDate.now().toLocalDateTime(it).toString() }
        }
    }

    internal fun mapTicket(ticket: ClientTicket): Ticket {
        var cargo = false
        var passenger = false
        var pkg = false
        // The tags are a comma-separated string matched exactly, with no trimming. For example,
        // "Passenger,Package" sets passenger and pkg and leaves cargo false. Unknown names and a
        // null or empty string leave all three false.
        ticket.tags.takeIf { it.isNullOrEmpty().not() }?.split(",")?.forEach { s ->
            when (s) {
                "Cargo" -> cargo = true
                "Passenger" -> passenger = true
                "Package" -> pkg = true
            }
        }

        return Ticket(
            id = ticket.id,
            clientId = ticket.clientId,
            origin = ticket.origin,
            destination = ticket.destination,
            time = LocalDateTime.parse(ticket.desiredDateTime).toString("dd MMMM, HH:mm"),
            cost = "${formatPrice(null, ticket.cost)} ${config.currencySymbol}",
            tags = Tags(
                isPassenger = passenger,
                isCargo = cargo,
                isPackage = pkg
            )
        )
    }

    /**
     * Builds a new list instead of changing the current one in place. It copies the items,
     * replaces index 0 and emits a new Content.
     */
    internal suspend fun replaceFirstItem(item: Filter) = mutableListOf<ListItem>().run {
        addAll(ticketsState.value.items)
        set(0, item)
        ticketsState.emit(Content(this))
    }

    /**
     * With refreshFilter true, the list restarts from the first page and keeps only the filter
     * row. With false, the next page is appended to what is already shown.
     */
    internal fun loadClientTickets(refreshFilter: Boolean) {
        if (noTickets && !refreshFilter) return
        if (refreshFilter) lastTicketId = null
        // Only the newest load may emit, so an older request cannot overwrite fresher results.
        job?.cancel()
        job = scope.launch {
            val list = try {
                withContext(Dispatchers.IO, AvailableTicketsLoader(this@ObnoBexInteractor))
            } catch (e: Exception) {
                // On failure the list stays as it was, but the marker is still emitted so that
                // observers learn the attempt has ended.
                eventFlow.emit(Any())
                e.printStackTrace()
                return@launch
            }
            val listItems = mutableListOf<ListItem>()
            // A refresh keeps only the filter row. A paging load keeps the whole current list and
            // appends to it.
            if (refreshFilter) listItems.add(ticketsState.value.items[0])
            else listItems.addAll(ticketsState.value.items)

            noTickets = list.isEmpty()
            if (!noTickets) {
                listItems.addAll(list.map { mapTicket(it) })
                // Saved as the cursor for the next paging load.
                lastTicketId = list.last().id
            }
            // The marker is emitted before the new list is published.
            eventFlow.emit(Any())
            ticketsState.emit(Content(listItems))
        }
    }

    fun init() {
        scope.launch {
            // The first load waits half a second after init before it starts.
            delay(500)
            loadClientTickets(false)
        }
    }

    override val messages: Flow<String?> get() = messageState
    override val events: MutableSharedFlow<Any> get() = eventFlow
    override val state: StateFlow<Content> get() = ticketsState

    override fun showHistory() {
        ticketsRouter.attachHistory(null)
    }
    override fun createTicket() {
        // Passes the current filter selection to the create-ticket screen as its saved state.
        val savedState = PrinonoCreateTicketInteractor.SavedState(
            fromId = originId,
            fromAddressName = originAddress,
            toId = destinationId,
            toAddressName = destinationAddress,
            date = date,
            time = time,
            tags = tags
        )
        val parent = ticketsRouter
        val componentBuilder = parent.component as BuilderProvider
        val callback = parent.interactor as PrinonoCreateTicketInteractor.InteractorCallback
        val component = componentBuilder.builder()
            .withState(savedState)
            .withCallbacks(callback)
            .build()
        // The create-ticket screen is built and started here, then pushed onto the navigation stack.
        val createRouter = PrinonoCreateTicketRouter(component)
        val createInteractor = createRouter.interactor
        createInteractor.setRouter(createRouter)
        createInteractor.init()
        Navigation.push(createRouter, false)
    }

    override fun setTimestamp(timestamp: Long) {
        scope.launch {
            // The incoming value is matched against the item ids. Only a matching Ticket opens its
            // details, and that runs on the Main dispatcher.
            val item = ticketsState.value.items.find {
                it.id == timestamp
            } ?: return@launch
            if (item is Ticket) {
                withContext(Dispatchers.Main, TicketInfoOpener(this@ObnoBexInteractor, item))
            }
        }
    }

    override fun onAddressSelected(id: Long, addressName: String, type: Byte) {
        scope.launch {
            val item = ticketsState.value.items[0] as? Filter ?: return@launch
            // Type 0 updates the origin. Any other byte updates the destination.
            val filter = if (type == 0.toByte()) {
                originId = id
                originAddress = addressName
                item.copy(origin = addressName)
            } else {
                destinationId = id
                destinationAddress = addressName
                item.copy(destination = addressName)
            }
            // The row is updated first, and then the list is reloaded from the first page with the
            // new filter.
            replaceFirstItem(filter)
            loadClientTickets(true)
        }
    }

    override fun updateAction(type: Byte, action: SelectionAction) {
        // Codes 0 to 4 select origin, destination, date, time and tags. Any other code does
        // nothing.
        when (type.toInt()) {
            0 -> scope.launch { OriginClickCoroutine(action, this@ObnoBexInteractor).run() }
            1 -> scope.launch(block = DestinationClickHandler(action, this))
            2 -> scope.launch(block = DateClickHandler(action, this))
            3 -> scope.launch { TimeClickCoroutine(action, this@ObnoBexInteractor).run() }
            4 -> scope.launch { TagsClickCoroutine(action, this@ObnoBexInteractor).run() }
        }
    }

    override fun onDateSet(year: Int, month: Int, day: Int) {
        scope.launch {
            // The callback month is treated as zero-based, while Joda months are one-based. For
            // example, month 0 with day 5 becomes 5 January.
            date = LocalDate(year, month + 1, day)
            val item = ticketsState.value.items[0] as? Filter ?: return@launch
            val filter = item.copy(date = date!!.toString("dd MMMM"))
            replaceFirstItem(filter)
            loadClientTickets(true)
        }
    }

    override fun showTimePicker() {
        // Runs ActiveTicketsCounter with this interactor on the IO dispatcher.
        scope.launch(Dispatchers.IO, block = ActiveTicketsCounter(this))
    }

    override fun onTimeSelected(hour: Int, minute: Int) {
        scope.launch {
            time = LocalTime(hour, minute)
            val item = ticketsState.value.items[0] as? Filter ?: return@launch
            val filter = item.copy(time = time!!.toString("HH:mm"))
            replaceFirstItem(filter)
            loadClientTickets(true)
        }
    }

    override fun dismiss() { ticketsRouter.keepsState() }
    override fun onRefresh() = loadClientTickets(true)
    internal fun refreshTicketsAfterAction() = loadClientTickets(true)

    override fun loadMoreItems() {
        // Starts a paging load only when no load is running. Otherwise loadClientTickets would
        // cancel the load already in progress.
        if (job == null || job!!.isActive.not()) {
            loadClientTickets(false)
        }
    }

    override fun onTagsChanged(selectedTags: List<String>?) {
        scope.launch {
            val item = ticketsState.value.items[0] as? Filter ?: return@launch
            tags = selectedTags
            var cargo = false
            var passenger = false
            var pkg = false
            // The flags are set the same way as in mapTicket. A null selection clears the row's
            // tags to null, while an empty list gives a Tags value with all three flags false.
            selectedTags?.onEach { tag ->
                when (tag) {
                    "Cargo" -> cargo = true
                    "Passenger" -> passenger = true
                    "Package" -> pkg = true
                }
            }
            val filter = item.copy(tags = selectedTags?.let { Tags(
                isCargo = cargo,
                isPassenger = passenger,
                isPackage = pkg
            ) })
            replaceFirstItem(filter)
            loadClientTickets(true)
        }
    }

    /**
     * After a ticket is created, the history screen opens with the new ticket's id.
     */
    override fun onTicketCreated(id: Long): Unit = ticketsRouter.attachHistory(id)
}
