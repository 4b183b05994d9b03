/*
 * Builds the ticket history component. Its interactor is created once from the optional ticket id,
 * the API and the app config. The same API instance is passed on to every ticket info builder the
 * component hands out.
 */
package prinono.history

import javax.inject.Provider
import prinono.ticketinfo.TicketInfoComponent
import prinono.ticketinfo.TicketInfoComponentImpl
import ru.aldera.hivetaxidriverapp.App
import ru.aldera.hivetaxidriverapp.data.network.rest.prinono.PrinonoApi

class PrinonoHistoryComponentImpl private constructor(
    private val api: PrinonoApi,
    ticketId: Long?
) : PrinonoHistoryComponent {

    private val interactor = PrinonoInteractorFactory(
        StabilityMarker(),
        Provider { ticketId },
        Provider { api },
        Provider { App.instance.component.config }
    ).get()

    override fun getInteractor(): PrinonoHistoryInteractor = interactor

    override val builder: TicketInfoComponent.Builder
        get() = TicketInfoComponentImpl.Builder(api)

    class Builder(private val api: PrinonoApi) : PrinonoHistoryComponent.Builder {
        // Stays null unless withTicketId is called.
        private var ticketId: Long? = null

        override fun withTicketId(ticketId: Long?) = apply { this.ticketId = ticketId }

        override fun build(): PrinonoHistoryComponent = PrinonoHistoryComponentImpl(api, ticketId)
    }
}
