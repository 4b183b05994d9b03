/*
 * Registers the device's push-notification token with the server.
 */
package ru.aldera.hivetaxidriverapp.data.network.socket.requests;

import com.google.gson.annotations.SerializedName;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.data.network.socket.WSMessage;
import ru.aldera.hivetaxidriverapp.data.network.socket.WSRequest;

public final class WSAppRegisterFcm extends WSMessage {

    /**
     * The token is sent under "token" for the "App.registerFcm" method with "2.0".
     */
    public static void request(String token) {
        App.instance.getComponent().getApiProvider().getWebSocket()
                .sendRequest(new Request(token));
    }

    @Override
    public void handle() {
        // Only base handling runs. No bus event is posted, so the rest of the app never learns of
        // the outcome.
        super.handle();
    }

    private static final class Request extends WSRequest {
        private Request(String token) {
            super("App.registerFcm", "2.0");
            params = new ParamsAppRegisterFcm(token);
        }

        @Override
        public Class<?> getHandlerClass() {
            return WSAppRegisterFcm.class;
        }

        @SuppressWarnings("CanBeFinal")
        private static final class ParamsAppRegisterFcm extends Params {
            @SerializedName("token")
            final String token;

            private ParamsAppRegisterFcm(String token) {
                this.token = token;
            }
        }
    }
}
