/*
 * Drives a ticket details view for one of three ticket kinds chosen by a byte type: client, active
 * or closed. loadTicket fetches the ticket from PrinonoApi on the IO dispatcher, maps it into a
 * TicketInfoState and publishes it through a StateFlow that the view reads via getState. onAction
 * branches on the same type: dial the client's phone, show a confirmation dialog whose confirm
 * path ends in closeTicket, or open ticket creation prefilled from the fetched closed ticket.
 * closeTicket and onTicketCreated both report to the optional TicketClosedListener and then call
 * keepsState on the router.
 */
package prinono.ticketinfo

import android.content.Intent
import android.net.Uri
import app.common.AppConfig
import app.welronia.PrinonoCreateTicketBuilderProvider
import app.welronia.PrinonoCreateTicketInteractor
import app.rib.api.BaseInteractor
import app.ui.util.formatPrice
import com.hivetaxi.driver.mayshahrisabz.R
import defaultdialog.DefaultDialogBuilderParent
import defaultdialog.DefaultDialogPresenter
import dialogmodel.DefaultDialogModel
import prinono.ticketinfo.model.TicketInfoState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.joda.time.LocalDateTime
import ru.aldera.hivetaxidriverapp.common.baserib.Navigation
import ru.aldera.hivetaxidriverapp.data.network.rest.prinono.PrinonoApi
import ru.aldera.hivetaxidriverapp.data.network.rest.prinono.models.ClientTicket
import ru.aldera.hivetaxidriverapp.data.network.rest.prinono.models.TicketResult
import ru.aldera.hivetaxidriverapp.ribs.hitchhikecreateticket.PrinonoCreateTicketRouter
import ru.aldera.hivetaxidriverapp.ribs.hitchhiketicketinfo.PrinonoTicketInfoRouter
import brararix.DialogBuilders
import brararix.RouteShapes
import ticket.Tags

/**
 * clientTicketId matters only for the client-ticket branch of loadTicket, which asserts it
 * non-null; listener may be null, in which case closing and creating just skip the notification.
 */
class PrinonoTicketInfoInteractor(
    private val type: Byte,
    private val ticketId: Long,
    private val clientTicketId: Long?,
    private val listener: TicketClosedListener?,
    private val api: PrinonoApi,
    private val config: AppConfig
) : BaseInteractor(), TicketInfoPresenter, PrinonoCreateTicketInteractor.InteractorCallback {
    /**
     * Stays null until the first successful load; a failed load leaves whatever value it already
     * had.
     */
    private val state = MutableStateFlow<TicketInfoState?>(null)
    /**
     * Filled only by the CLOSED branch of loadTicket; the CLOSED branch of onAction does nothing
     * while it is still null.
     */
    private var ticketResult: TicketResult? = null

    override fun getType(): Byte {
        return type
    }

    /**
     * Same instance as state but typed as mutable, whereas getState hands it out as a read-only
     * Flow.
     */
    val mutableState: MutableStateFlow<TicketInfoState?>
        get() = state

    fun loadTicket() {
        scope.launch(Dispatchers.IO) {
            try {
                // Any type other than ACTIVE or CLOSED, CLIENT (0) included, goes to the
                // client-ticket endpoint; a null clientTicketId there throws NullPointerException,
                // which the catch below logs.
                val result = when (type) {
                    ACTIVE -> {
                        api.getActiveTicket(ticketId).let { mapTicketResult(it) }
                    }
                    CLOSED -> {
                        api.getClosedTicket(ticketId).also { ticketResult = it }.let { mapTicketResult(it) }
                    }
                    else -> {
                        api.getClientTicket(ticketId, clientTicketId!!).let { mapClientTicket(it) }
                    }
                }
                state.value = result
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onAction() {
        when (type) {
            CLIENT -> {
                // Call the client if the device can place phone calls
                val phone = state.value?.phone
                if (phone != null) {
                    var hasTelephony = false
                    val context = Navigation.activity
                    if (context != null) {
                        val packageManager = context.packageManager
                        // Without an activity or the telephony feature nothing happens and no
                        // message is shown.
                        if (packageManager != null && packageManager.hasSystemFeature("android.hardware.telephony")) {
                            hasTelephony = true
                        }
                    }
                    if (hasTelephony) {
                        // ACTION_VIEW with a tel: URI passes the number to whichever app handles
                        // it, for example phone 12345 becomes tel:12345.
                        Navigation.activity
                            ?.startActivity(Intent("android.intent.action.VIEW", Uri.parse("tel:$phone")))
                    }
                }
            }
            ACTIVE -> {
                // Ask for confirmation before closing the active ticket
                val router = router
                val context = Navigation.appContext
                // Confirming runs CloseTicketDialogAction, which reaches closeTicket through this
                // router's interactor.
                val dialogModel = DefaultDialogModel(
                    message = context.getString(R.string.prinono_ticket_info_dialog_close_ticket_message),
                    positiveButtonText = context.getString(R.string.yes),
                    negativeButtonText = context.getString(android.R.string.cancel),
                    confirmCallback = CloseTicketDialogAction(router)
                )
                // router.component can be cast to DefaultDialogBuilderParent because
                // TicketInfoComponent extends that interface.
                val dialogRouter = RouteShapes.createDialogRouter(
                    DialogBuilders.buildDialog(router.component as DefaultDialogBuilderParent, "builder", dialogModel),
                    "tag_dialog_close_ticket"
                )
                (dialogRouter.interactor as DefaultDialogPresenter).setRouter(dialogRouter)
                Navigation.push(dialogRouter, true)
            }
            CLOSED -> {
                // Open ticket creation prefilled with the closed ticket's data
                val ticketResult = ticketResult
                if (ticketResult != null) {
                    val router = router
                    // Tags are split on commas, so "Cargo,Package" becomes [Cargo, Package]; a
                    // null tags field stays null.
                    val ticketData = PrinonoCreateTicketInteractor.SavedState(
                        ticketResult.originId,
                        ticketResult.origin,
                        ticketResult.destinationId,
                        ticketResult.destination,
                        tags = ticketResult.tags?.split(","),
                        cost = ticketResult.cost,
                        comment = ticketResult.comment
                    )
                    // Both casts rest on TicketInfoComponent extending
                    // PrinonoCreateTicketBuilderProvider and this interactor implementing
                    // InteractorCallback, so onTicketCreated receives the outcome.
                    val builderProvider = router.component as PrinonoCreateTicketBuilderProvider
                    val callback = router.interactor as PrinonoCreateTicketInteractor.InteractorCallback
                    val component = builderProvider.createTicketBuilder()
                        .withState(ticketData)
                        .withCallbacks(callback)
                        .build()
                    val createTicketRouter = PrinonoCreateTicketRouter(component)
                    val createTicketInteractor = createTicketRouter.interactor
                    // The router is attached and init is called before the push, so the
                    // create-ticket screen starts fully wired.
                    createTicketInteractor.setRouter(createTicketRouter)
                    createTicketInteractor.init()
                    Navigation.push(createTicketRouter, false)
                }
            }
        }
    }

    override fun getState(): Flow<TicketInfoState?> = state

    override fun onBack() {
        val router = router
        Navigation.popRouter(router, true)
    }

    /**
     * Reports the newly created ticket's id rather than ticketId, paired with this screen's type.
     */
    override fun onTicketCreated(id: Long) {
        listener?.onTicketClosed(type, id)
        router.keepsState()
    }

    /**
     * The listener and router are touched only on the Main dispatcher and only after the API call
     * succeeded; on failure the exception is logged and the method returns.
     */
    fun closeTicket() {
        scope.launch(Dispatchers.IO) {
            try {
                api.closeTicket(ticketId)
            } catch (e: Exception) {
                e.printStackTrace()
                return@launch
            }
            withContext(Dispatchers.Main) {
                listener?.onTicketClosed(type, ticketId)
                router.keepsState()
            }
        }
    }

    /**
     * Tags match exactly and case-sensitively; unknown entries are ignored and duplicates set the
     * same flag again, so "Passenger,Cargo" gives Tags(true, true, false). desiredDateTime must
     * parse as a Joda LocalDateTime or the call throws.
     */
    private fun mapClientTicket(clientTicket: ClientTicket): TicketInfoState {
        var isCargo = false
        var isPassenger = false
        var isPackage = false

        clientTicket.tags?.let {
            it.split(",").forEach { tag ->
                when (tag) {
                    TAG_CARGO -> isCargo = true
                    TAG_PASSENGER -> isPassenger = true
                    TAG_PACKAGE -> isPackage = true
                }
            }
        }

        // Constructor order is passenger, cargo, package, which differs from the order of the
        // locals above.
        val ticketFlags = Tags(isPassenger, isCargo, isPackage)

        return TicketInfoState(
            desiredDateTime = LocalDateTime.parse(clientTicket.desiredDateTime)
                .toString("dd MMMM, HH:mm"),
            origin = clientTicket.origin,
            destination = clientTicket.destination,
            cost = formatPrice(config.currency, clientTicket.cost),
            flags = ticketFlags,
            comment = clientTicket.comment,
            phone = clientTicket.phone
        )
    }

    /**
     * Narrows the base router so callers can reach its component and interactor without casting.
     */
    override val router: PrinonoTicketInfoRouter
        get() = super.router as PrinonoTicketInfoRouter

    /**
     * Same tag and date mapping as mapClientTicket, except that phone is always null.
     */
    private fun mapTicketResult(ticketResult: TicketResult): TicketInfoState {
        var isCargo = false
        var isPassenger = false
        var isPackage = false

        ticketResult.tags?.let {
            it.split(",").forEach { tag ->
                when (tag) {
                    TAG_CARGO -> isCargo = true
                    TAG_PASSENGER -> isPassenger = true
                    TAG_PACKAGE -> isPackage = true
                }
            }
        }

        val ticketFlags = Tags(isPassenger, isCargo, isPackage)

        return TicketInfoState(
            desiredDateTime = LocalDateTime.parse(ticketResult.desiredDateTime)
                .toString("dd MMMM, HH:mm"),
            origin = ticketResult.origin,
            destination = ticketResult.destination,
            cost = formatPrice(config.currency, ticketResult.cost),
            flags = ticketFlags,
            comment = ticketResult.comment,
            phone = null
        )
    }

    /**
     * Receives the screen's type plus the id of the closed ticket, or of a newly created ticket
     * when invoked from onTicketCreated.
     */
    fun interface TicketClosedListener {
        fun onTicketClosed(type: Byte, ticketId: Long)
    }

    /**
     * The type codes are compared in loadTicket and onAction, and the tag names against
     * comma-separated entries; "Cargo, Package" with a space would not match Package.
     */
    private companion object {
        // Ticket types
        const val CLIENT: Byte = 0
        const val ACTIVE: Byte = 1
        const val CLOSED: Byte = 2

        const val TAG_CARGO = "Cargo"
        const val TAG_PASSENGER = "Passenger"
        const val TAG_PACKAGE = "Package"
    }
}
