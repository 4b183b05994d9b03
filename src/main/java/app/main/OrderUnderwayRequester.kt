/*
 * Dialog confirm action that sends a WSOrderUnderway request for the order id given at
 * construction.
 */
package app.main

import defaultdialog.DefaultDialogPresenter
import ru.aldera.hivetaxidriverapp.data.network.socket.requests.WSOrderUnderway

internal class OrderUnderwayRequester(private val orderId: Long) : DefaultDialogPresenter.ConfirmCallback {

    override fun onConfirm() {
        WSOrderUnderway.request(orderId)
    }
}
