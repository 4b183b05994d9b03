package prinono.history

import app.common.AppConfig
import app.util.factory.Factory
import app.util.provider.Provider
import ru.aldera.hivetaxidriverapp.data.network.rest.prinono.PrinonoApi

class PrinonoInteractorFactory(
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
