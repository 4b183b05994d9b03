/*
 * Creates a CyroRioOptionsViewModel from the tariff options and the listener supplied by its two
 * providers. Each get call asks both providers again and returns a new view model.
 */
package app.cyrorio

import dagger.internal.Factory
import javax.inject.Provider
import ru.aldera.hivetaxidriverapp.data.network.socket.models.WS_ClientTariffOption

class CyroRioFactory(
    private val module: CyroRioConfig,
    private val optionsProvider: Provider<List<WS_ClientTariffOption>>,
    private val listenerProvider: Provider<CyroRioOptionsViewModel.Listener>,
) : Factory<CyroRioOptionsViewModel> {
    override fun get(): CyroRioOptionsViewModel = CyroRioOptionsViewModel(optionsProvider.get(), listenerProvider.get())
}
