/*
 * Handles the socket notice that an order has closed. After the base handling and an error check,
 * it posts BusOrderClosed with the order id, the status and a receipt model built by
 * ReceiptMapper.
 */
package ru.aldera.hivetaxidriverapp.data.network.socket.events

import com.google.gson.annotations.SerializedName

import app.domain.store.ReceiptMapper

import ru.aldera.hivetaxidriverapp.App
import ru.aldera.hivetaxidriverapp.data.network.socket.WSMessage
import ru.aldera.hivetaxidriverapp.data.network.socket.models.WS_Receipt
import ru.aldera.hivetaxidriverapp.domain.bus.BusOrderClosed

class WSOrderClosed(@SerializedName("params") val params: Params) : WSMessage() {

    override fun handle() {
        super.handle()
        if (error != null) return
        // ReceiptMapper runs only when a receipt is present; otherwise the event gets null.
        App.instance.component.hiveBus.post(BusOrderClosed(params.orderId, params.status, params.receipt?.let { ReceiptMapper.toReceiptModel(it) }))
    }

    class Params(
        @SerializedName("id")
        val orderId: Long,
        @SerializedName("status")
        val status: Int,
        @SerializedName("receipt")
        val receipt: WS_Receipt?
    )
}
