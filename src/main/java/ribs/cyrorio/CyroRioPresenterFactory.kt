/*
 * Builds a new presenter on each get() call.
 */
package ribs.cyrorio

import dagger.internal.Factory
import javax.inject.Provider
import ru.aldera.hivetaxidriverapp.domain.bus.HiveBus
import sound2.SoundPlayer

class CyroRioPresenterFactory(
    private val module: CyroRioConstants,
    private val busProvider: Provider<HiveBus>,
    private val soundPlayerProvider: Provider<SoundPlayer>
) : Factory<CyroRioPresenter> {

    /**
     * Resolves the bus and sound player from their providers on every call, so each presenter
     * receives whatever those providers currently return.
     */
    override fun get(): CyroRioPresenter {
        val bus = busProvider.get()
        val soundPlayer = soundPlayerProvider.get()
        return CyroRioPresenter(bus, soundPlayer)
    }

}
