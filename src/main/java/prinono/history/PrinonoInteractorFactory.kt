/*
 * Dagger factory that builds a new PrinonoHistoryInteractor on every get() call. It reads the
 * ticket id, the API and the config from their providers at that moment and passes them in that
 * order.
 */
package prinono.history

import app.common.AppConfig
import dagger.internal.Factory
import javax.inject.Provider
import ru.aldera.hivetaxidriverapp.data.network.rest.prinono.PrinonoApi

internal class PrinonoInteractorFactory(
    private val module: StabilityMarker,
    private val ticketIdProvider: Provider<Long?>,
    private val apiProvider: Provider<PrinonoApi>,
    private val configProvider: Provider<AppConfig>
) : Factory<PrinonoHistoryInteractor> {
    override fun get(): PrinonoHistoryInteractor =
        PrinonoHistoryInteractor(
            ticketIdProvider.get(),
            apiProvider.get(),
            configProvider.get()
        )
}
