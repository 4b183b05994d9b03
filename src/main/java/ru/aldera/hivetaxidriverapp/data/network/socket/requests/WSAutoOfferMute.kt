/*
 * Sends the "AutoOffer.mute" request over the app's shared web socket and names this class as the
 * request's handler.
 */
package ru.aldera.hivetaxidriverapp.data.network.socket.requests

import ru.aldera.hivetaxidriverapp.App
import ru.aldera.hivetaxidriverapp.data.network.socket.WSMessage
import ru.aldera.hivetaxidriverapp.data.network.socket.WSRequest

class WSAutoOfferMute : WSMessage() {
    companion object {
        fun request() {
            App.instance.component.apiProvider.webSocket.sendRequest(Request())
        }
    }

    /**
     * This class is private, so request() is the only way to build this request.
     */
    private class Request : WSRequest("AutoOffer.mute") {
        override fun getHandlerClass(): Class<*> = WSAutoOfferMute::class.java
    }
}
