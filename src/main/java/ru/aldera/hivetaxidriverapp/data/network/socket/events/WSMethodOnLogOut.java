/*
 * Handles a server-side logout by disconnecting the web socket and then posting a logout event on
 * the bus.
 */
package ru.aldera.hivetaxidriverapp.data.network.socket.events;

import com.google.gson.annotations.SerializedName;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.data.network.socket.WSMessage;
import ru.aldera.hivetaxidriverapp.domain.bus.BusOnLogOut;

public class WSMethodOnLogOut extends WSMessage {

    @SerializedName("params")
    OnLogOut params;

    @Override
    public void handle() {
        super.handle();
        App.instance.getComponent().getApiProvider().getWebSocket().disconnect();
        App.instance.getComponent().getHiveBus().post(new BusOnLogOut());
    }

    /**
     * The server's message text is parsed but not read by handle.
     */
    private static final class OnLogOut {
        @SerializedName("message")
        String message;
    }
}
