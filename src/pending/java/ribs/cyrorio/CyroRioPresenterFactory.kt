package ribs.cyrorio

import ru.aldera.hivetaxidriverapp.domain.bus.HiveBus
import sound2.SoundPlayer

class CyroRioPresenterFactory(
    private val module: CyroRioConstants,
    private val busProvider: e0.a<HiveBus>,
    private val soundPlayerProvider: e0.a<SoundPlayer>
) : c0.b_2<CyroRioPresenter> {

    override fun get(): CyroRioPresenter {
        val bus = busProvider.get()
        val soundPlayer = soundPlayerProvider.get()
        return CyroRioPresenter(bus, soundPlayer)
    }

}
