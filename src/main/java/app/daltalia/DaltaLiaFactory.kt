/*
 * Builds presenters from providers: each get() reads the current order id and bus and creates a
 * new DaltaLiaPresenter.
 */
package app.daltalia

import app.util.provider.Provider2
import ru.aldera.hivetaxidriverapp.domain.bus.HiveBus
import javax.inject.Provider

class DaltaLiaFactory(private val module: DaltaLiaModule, private val orderId: Provider<Long>, private val bus: Provider<HiveBus>) :
    Provider2<DaltaLiaPresenter> {
    override fun get(): DaltaLiaPresenter {
        return DaltaLiaPresenter(orderId.get(), bus.get())
    }
}
