package app.cyrorio

import ru.aldera.hivetaxidriverapp.data.network.socket.models.WS_ClientTariffOption

class CyroRioFactory(
    private val module: CyroRioConfig,
    private val optionsProvider: e0.a<List<WS_ClientTariffOption>>,
    private val listenerProvider: c0.c<CyroRioOptionsViewModel.Listener>,
) : c0.b_2<CyroRioOptionsViewModel> {
    override fun get(): CyroRioOptionsViewModel = CyroRioOptionsViewModel(optionsProvider.get(), listenerProvider.get())
}
