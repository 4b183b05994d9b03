/*
 * Handles one order's late-arrival contract: it sends the chosen minutes with the order id, and
 * while registered on the bus it closes the sheet when a BusDaltaLia event arrives.
 */
package app.daltalia

import app.rib.api.BaseInteractor
import com.squareup.otto.Subscribe
import ru.aldera.hivetaxidriverapp.data.network.socket.requests.WSDaltaLia
import ru.aldera.hivetaxidriverapp.domain.bus.BusDaltaLia
import ru.aldera.hivetaxidriverapp.domain.bus.HiveBus
import ru.aldera.hivetaxidriverapp.ribs.daltalia.DaltaLiaRouter

class DaltaLiaPresenter(private val orderId: Long, private val bus: HiveBus) : BaseInteractor(), OrderLateArrivalContract {

    override fun requestLateArrival(minutes: Int) {
        WSDaltaLia.request(orderId, minutes)
    }

    override fun dismiss() {
        (router as DaltaLiaRouter).keepsState()
    }

    override fun onDetach() {
        bus.unregister(this)
        super.onDetach()
    }

    /**
     * Must be called before onBusDaltaLia can receive events; onDetach undoes it.
     */
    fun subscribeToBus() {
        bus.register(this)
    }

    @Subscribe
    fun onBusDaltaLia(event: BusDaltaLia) {
        (router as DaltaLiaRouter).dismissSheet()
    }
}
