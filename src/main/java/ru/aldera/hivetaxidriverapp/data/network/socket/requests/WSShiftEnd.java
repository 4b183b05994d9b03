/*
 * Sends Shift.end with an empty Params object over the web socket. getHandlerClass routes the
 * reply back here, where only the base WSMessage handling runs and no local state changes.
 */
package ru.aldera.hivetaxidriverapp.data.network.socket.requests;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.data.network.socket.WSMessage;
import ru.aldera.hivetaxidriverapp.data.network.socket.WSRequest;

public final class WSShiftEnd extends WSMessage {

    public static void request() {
        App.instance.getComponent().getApiProvider().getWebSocket().sendRequest(new Request());
    }

    @Override
    public void handle() {
        super.handle();
    }

    private static final class Request extends WSRequest {

        private Request() {
            super("Shift.end");
            params = new Params();
        }

        @Override
        public Class getHandlerClass() {
            return WSShiftEnd.class;
        }
    }
}
