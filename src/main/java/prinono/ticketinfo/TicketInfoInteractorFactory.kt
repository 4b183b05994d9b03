/*
 * Factory that builds a new PrinonoTicketInfoInteractor on every get, reading type, ids, listener,
 * API and config from their providers at that moment; create only forwards its arguments to the
 * constructor.
 */
package prinono.ticketinfo

import app.common.AppConfig
import dagger.internal.Factory
import javax.inject.Provider
import ru.aldera.hivetaxidriverapp.data.network.rest.prinono.PrinonoApi

class TicketInfoInteractorFactory(
    private val module: ComposeStabilityMarker,
    private val typeProvider: Provider<Byte>,
    private val ticketIdProvider: Provider<Long>,
    private val clientTicketIdProvider: Provider<Long?>,
    private val listenerProvider: Provider<PrinonoTicketInfoInteractor.TicketClosedListener?>,
    private val apiProvider: Provider<PrinonoApi>,
    private val configProvider: Provider<AppConfig>
) : Factory<PrinonoTicketInfoInteractor> {

    /**
     * Providers are queried in constructor order; a nullable clientTicketId or listener passes
     * through as null.
     */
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
        /**
         * JvmStatic lets Java callers use TicketInfoTicketInfoInteractorFactory.create directly
         * rather than through Companion.
         */
        @JvmStatic
        fun create(
            module: ComposeStabilityMarker,
            typeProvider: Provider<Byte>,
            ticketIdProvider: Provider<Long>,
            clientTicketIdProvider: Provider<Long?>,
            listenerProvider: Provider<PrinonoTicketInfoInteractor.TicketClosedListener?>,
            apiProvider: Provider<PrinonoApi>,
            configProvider: Provider<AppConfig>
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
