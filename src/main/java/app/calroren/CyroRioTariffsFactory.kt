/*
 * Builds CyroRioTariffsPresenter instances from a provider of the tariff list and a provider of
 * the listener.
 */
package app.calroren

import dagger.internal.Factory
import javax.inject.Provider
import ru.aldera.hivetaxidriverapp.data.network.socket.models.WS_ClientTariff

internal class CyroRioTariffsFactory(
    private val module: CyroRioTariffsModule,
    private val tariffsProvider: Provider<List<WS_ClientTariff>>,
    listenerFactory: Provider<CyroRioTariffsPresenter.CyroRioTariffsListener>
) : Factory<CyroRioTariffsPresenter> {
    private val listenerProvider: Provider<CyroRioTariffsPresenter.CyroRioTariffsListener> = listenerFactory

    /**
     * Each call reads both providers again and returns a new presenter, so it gets whatever values
     * the providers give at call time.
     */
    override fun get(): CyroRioTariffsPresenter {
        return CyroRioTariffsPresenter(
            tariffs = tariffsProvider.get(),
            listener = listenerProvider.get()
        )
    }
}
