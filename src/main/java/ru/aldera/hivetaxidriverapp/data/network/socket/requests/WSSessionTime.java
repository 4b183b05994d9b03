/*
 * Fetches the server time with Session.time and passes it to TimeUtils.restoreSession without
 * starting auth afterwards. Unlike WSSessionAuthTime, its Request does not implement
 * WSSessionAuthType, and it does nothing more when a reply has no result.
 */
package ru.aldera.hivetaxidriverapp.data.network.socket.requests;

import com.google.gson.annotations.SerializedName;

import app.ui.util.TimeUtils;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.data.network.socket.WSMessage;
import ru.aldera.hivetaxidriverapp.data.network.socket.WSRequest;

public final class WSSessionTime extends WSMessage {

    public static void request() {
        App.instance.getComponent().getApiProvider().getWebSocket().sendRequest(new Request());
    }

    @SerializedName("result")
    private Result result;

    private static final class Request extends WSRequest {

        private Request() {
            super("Session.time");
            params = new Params();
        }

        @Override
        public Class getHandlerClass() {
            return WSSessionTime.class;
        }
    }

    @Override
    public void handle() {
        super.handle();

        // An error reply, or one without a result, leaves the session time unchanged.
        if (result == null) {
            return;
        }

        TimeUtils.INSTANCE.restoreSession(result.time);
    }

    private static final class Result {

        @SerializedName("time")
        String time;
    }
}
