package ru.aldera.hivetaxidriverapp.data.network.socket.requests

import ru.aldera.hivetaxidriverapp.App
import ru.aldera.hivetaxidriverapp.data.network.socket.WSMessage
import ru.aldera.hivetaxidriverapp.data.network.socket.WSRequest
import brararix.SocketAccess

class WSAutoOfferMute : WSMessage() {
    companion object {
        fun request() {
            SocketAccess.socket(App.instance).sendRequest(Request())
        }
    }

    private class Request : WSRequest("AutoOffer.mute") {
        override fun getHandlerClass(): Class<*> = WSAutoOfferMute::class.java
    }
}
