/*
 * Forwards a chat-join socket message to the app's hiveBus as a BusChatJoin event, carrying the
 * order id and connection path once the base handling has run.
 */
package ru.aldera.hivetaxidriverapp.data.network.socket.events

import com.google.gson.annotations.SerializedName

import ru.aldera.hivetaxidriverapp.App
import ru.aldera.hivetaxidriverapp.data.network.socket.WSMessage
import ru.aldera.hivetaxidriverapp.domain.bus.BusChatJoin

class WSChatJoin(@SerializedName("params") val params: Params) : WSMessage() {

    override fun handle() {
        super.handle()
        App.instance.component.hiveBus.post(BusChatJoin(params.orderId, params.connectionPath))
    }

    class Params(
        @SerializedName("orderId")
        val orderId: Long,
        @SerializedName("connectionPath")
        val connectionPath: String
    )
}
