package app.driverservice

import defaultdialog.DefaultDialogPresenter
import ru.aldera.hivetaxidriverapp.data.network.socket.requests.WSOrdersDischarging
import ru.aldera.hivetaxidriverapp.ribs.driverservice.DriverServiceRouter

// "Yes" in the discharging suggestion: the order is released from the driver
internal class SuggestDischargingListener(private val router: DriverServiceRouter, private val orderId: Long) : DefaultDialogPresenter.ConfirmCallback {
    override fun onConfirm() {
        // Sends the discharging request for this orderId with flag true; nothing else happens
        // here.
        WSOrdersDischarging.request(orderId, true)
    }
}
