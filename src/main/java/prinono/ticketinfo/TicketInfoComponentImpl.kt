/*
 * Builds the ticket info component. The interactor is created once at construction from the ticket
 * type, the ids, the optional close listener, the API and the app config. The component also hands
 * out a ticket-creation builder that shares the same API, and a fresh default dialog builder on
 * each call.
 */
package prinono.ticketinfo

import app.welronia.PrinonoComponent
import app.welronia.PrinonoComponentImpl
import defaultdialog.DefaultDialogBuilder
import defaultdialog.DefaultDialogBuilderImpl
import javax.inject.Provider
import ru.aldera.hivetaxidriverapp.App
import ru.aldera.hivetaxidriverapp.data.network.rest.prinono.PrinonoApi

class TicketInfoComponentImpl private constructor(
    private val api: PrinonoApi,
    type: Byte,
    ticketId: Long,
    clientTicketId: Long?,
    listener: PrinonoTicketInfoInteractor.TicketClosedListener?
) : TicketInfoComponent {

    /**
     * The app config comes from the app component at the moment its provider is read.
     */
    private val interactor = TicketInfoInteractorFactory.create(
        ComposeStabilityMarker(),
        Provider { type },
        Provider { ticketId },
        Provider { clientTicketId },
        Provider { listener },
        Provider { api },
        Provider { App.instance.component.config }
    ).get()

    override fun getInteractor(): PrinonoTicketInfoInteractor = interactor

    override fun createTicketBuilder(): PrinonoComponent.Builder = PrinonoComponentImpl.Builder(api)

    override fun builder(): DefaultDialogBuilder.Builder = DefaultDialogBuilderImpl.Builder()

    class Builder(private val api: PrinonoApi) : TicketInfoComponent.Builder {
        // Values that are never set reach the interactor as their defaults: type and ticket id are
        // 0, and the client ticket id and listener are null.
        private var type: Byte = 0
        private var ticketId: Long = 0
        private var clientTicketId: Long? = null
        private var listener: PrinonoTicketInfoInteractor.TicketClosedListener? = null

        override fun setType(type: Byte) = apply { this.type = type }

        override fun setTicketId(ticketId: Long) = apply { this.ticketId = ticketId }

        override fun setClientTicketId(clientTicketId: Long?) = apply { this.clientTicketId = clientTicketId }

        override fun setListener(listener: PrinonoTicketInfoInteractor.TicketClosedListener?) = apply { this.listener = listener }

        override fun build(): TicketInfoComponent = TicketInfoComponentImpl(api, type, ticketId, clientTicketId, listener)
    }
}
