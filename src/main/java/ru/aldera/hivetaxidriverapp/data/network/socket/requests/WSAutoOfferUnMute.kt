/*
 * Sends the "AutoOffer.unMute" request over the same shared web socket and names this class as the
 * request's handler.
 */
package ru.aldera.hivetaxidriverapp.data.network.socket.requests

import ru.aldera.hivetaxidriverapp.App
import ru.aldera.hivetaxidriverapp.data.network.socket.WSMessage
import ru.aldera.hivetaxidriverapp.data.network.socket.WSRequest

class WSAutoOfferUnMute : WSMessage() {
    companion object {
        fun request() {
            App.instance.component.apiProvider.webSocket.sendRequest(Request())
        }
    }

    /**
     * This class is private, so only request() creates it, and each call sends a new instance.
     */
    private class Request : WSRequest("AutoOffer.unMute") {
        override fun getHandlerClass(): Class<*> = WSAutoOfferUnMute::class.java
    }
}
