/*
 * Reacts to the server's connect message by sending the session auth-time request.
 */
package ru.aldera.hivetaxidriverapp.data.network.socket.events;

import com.google.gson.annotations.SerializedName;

import ru.aldera.hivetaxidriverapp.data.network.socket.WSMessage;
import ru.aldera.hivetaxidriverapp.data.network.socket.requests.WSSessionAuthTime;

public final class WSMethodOnConnect extends WSMessage {

    @SerializedName("method")
    public String method;
    @SerializedName("params")
    public Params params;

    @Override
    public void handle() {
        super.handle();
        WSSessionAuthTime.request();
    }

    /**
     * Holds the ip the server reports; Gson fills it, but handle never reads it.
     */
    private static final class Params {
        @SerializedName("ip")
        public String ip;
    }
}
