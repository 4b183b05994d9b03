package prinono.ticketinfo

import app.common.AppConfig
import ru.aldera.hivetaxidriverapp.data.network.rest.prinono.PrinonoApi

class TicketInfoInteractorFactory(
    private val module: ComposeStabilityMarker,
    private val typeProvider: e0.a<Byte>,
    private val ticketIdProvider: e0.a<Long>,
    private val clientTicketIdProvider: e0.a<Long?>,
    private val listenerProvider: c0.c<PrinonoTicketInfoInteractor.TicketClosedListener?>,
    private val apiProvider: e0.a<PrinonoApi>,
    private val configProvider: e0.a<AppConfig>
) : c0.b_2<PrinonoTicketInfoInteractor> {

    override fun get(): PrinonoTicketInfoInteractor {
        return PrinonoTicketInfoInteractor(
            typeProvider.get(),
            ticketIdProvider.get(),
            clientTicketIdProvider.get(),
            listenerProvider.get(),
            apiProvider.get(),
            configProvider.get()
        )
    }

    companion object {
        @JvmStatic
        fun create(
            module: ComposeStabilityMarker,
            typeProvider: e0.a<Byte>,
            ticketIdProvider: e0.a<Long>,
            clientTicketIdProvider: e0.a<Long?>,
            listenerProvider: c0.c<PrinonoTicketInfoInteractor.TicketClosedListener?>,
            apiProvider: e0.a<PrinonoApi>,
            configProvider: e0.a<AppConfig>
        ): TicketInfoInteractorFactory {
            return TicketInfoInteractorFactory(
                module,
                typeProvider,
                ticketIdProvider,
                clientTicketIdProvider,
                listenerProvider,
                apiProvider,
                configProvider
            )
        }
    }
}
