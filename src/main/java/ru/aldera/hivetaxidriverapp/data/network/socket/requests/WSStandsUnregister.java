/*
 * Sends TaxiStands.unregister without assigning params, so no stand id is passed. The reply gets
 * only the base WSMessage handling.
 */
package ru.aldera.hivetaxidriverapp.data.network.socket.requests;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.data.network.socket.WSMessage;
import ru.aldera.hivetaxidriverapp.data.network.socket.WSRequest;

public final class WSStandsUnregister extends WSMessage {

    public static void request() {
        App.instance.getComponent().getApiProvider().getWebSocket().sendRequest(new Request());
    }

    private static final class Request extends WSRequest {

        private Request() {
            super("TaxiStands.unregister");
        }

        @Override
        public Class getHandlerClass() {
            return WSStandsUnregister.class;
        }
    }

    @Override
    public void handle() {
        super.handle();
    }
}
