/*
 * Asks the server for its time before session auth. A Session.time reply with a result is passed
 * to TimeUtils.restoreSession, and WSSessionAuth.request is then sent. As a result, the auth
 * params, whose datetime comes from TimeUtils, are built after the server time has been handed
 * over.
 */
package ru.aldera.hivetaxidriverapp.data.network.socket.requests;

import com.google.gson.annotations.SerializedName;

import app.ui.util.TimeUtils;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.data.network.socket.WSMessage;
import ru.aldera.hivetaxidriverapp.data.network.socket.WSRequest;

public final class WSSessionAuthTime extends WSMessage {

    public static void request() {
        App.instance.getComponent().getApiProvider().getWebSocket().sendRequest(new Request());
    }

    @SerializedName("result")
    Result result;

    private static final class Request extends WSRequest implements WSSessionAuthType {

        private Request() {
            super("Session.time");
            params = new Params();
        }

        @Override
        public Class getHandlerClass() {
            return WSSessionAuthTime.class;
        }
    }

    @Override
    public void handle() {
        super.handle();

        if (result != null) {
            TimeUtils.INSTANCE.restoreSession(result.time);
        }

        // Sent even after an error or an empty result, so a failed time query still leads to an
        // auth attempt.
        WSSessionAuth.request();
    }

    static final class Result {
        @SerializedName("time")
        String time;
    }
}
