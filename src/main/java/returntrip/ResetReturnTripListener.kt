/*
 * Confirming the reset dialog sends WSReturnTripReset; the presenter closes the screen after a
 * successful BusReturnTripReset event.
 */
package returntrip

import defaultdialog.DefaultDialogPresenter
import ru.aldera.hivetaxidriverapp.data.network.socket.requests.WSReturnTripReset
import ru.aldera.hivetaxidriverapp.ribs.returntrip.ReturnTripRouter

internal class ResetReturnTripListener(private val router: ReturnTripRouter) : DefaultDialogPresenter.ConfirmCallback {

    override fun onConfirm() {
        WSReturnTripReset.request()
    }
}
