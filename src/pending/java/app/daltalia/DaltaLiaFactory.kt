package app.daltalia

import app.util.inject.Provider
import app.util.provider.Provider2
import app.util.provider.Provider3
import ru.aldera.hivetaxidriverapp.domain.bus.HiveBus

class DaltaLiaFactory(private val module: DaltaLiaModule, private val orderId: Provider3<Long>, private val bus: Provider<HiveBus>) :
    Provider2<DaltaLiaPresenter> {
    override fun get(): DaltaLiaPresenter {
        return DaltaLiaPresenter(orderId.get(), bus.get())
    }
}
