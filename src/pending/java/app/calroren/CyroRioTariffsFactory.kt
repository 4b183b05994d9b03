package app.calroren

import c0.b_2
import c0.c
import app.util.provider.a
import ru.aldera.hivetaxidriverapp.data.network.socket.models.WS_ClientTariff

internal class CyroRioTariffsFactory(
    private val module: CyroRioTariffsModule,
    private val tariffsProvider: a<List<WS_ClientTariff>>,
    listenerFactory: c<CyroRioTariffsPresenter.CyroRioTariffsListener>
) : b_2 {
    private val listenerProvider: a<CyroRioTariffsPresenter.CyroRioTariffsListener> = listenerFactory

    override fun get(): CyroRioTariffsPresenter {
        return CyroRioTariffsPresenter(
            tariffs = tariffsProvider.get(),
            listener = listenerProvider.get()
        )
    }
}
