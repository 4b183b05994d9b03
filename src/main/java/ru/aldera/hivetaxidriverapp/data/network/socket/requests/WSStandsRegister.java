/*
 * Sends TaxiStands.register with a single stand id, serialized under the key taxiStandId. The
 * reply goes through the base WSMessage handling only, and nothing else changes here.
 */
package ru.aldera.hivetaxidriverapp.data.network.socket.requests;

import com.google.gson.annotations.SerializedName;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.data.network.socket.WSMessage;
import ru.aldera.hivetaxidriverapp.data.network.socket.WSRequest;

public final class WSStandsRegister extends WSMessage {

    public static void request(long standId) {
        App.instance.getComponent().getApiProvider().getWebSocket().sendRequest(new Request(standId));
    }

    private static final class Request extends WSRequest {

        private Request(long standId) {
            super("TaxiStands.register");
            params = new ParamsStandsRegister(standId);
        }

        @Override
        public Class getHandlerClass() {
            return WSStandsRegister.class;
        }

        private static final class ParamsStandsRegister extends Params {

            /**
             * The JSON key is taxiStandId while the field is named standId, so renaming the field
             * does not change what is sent.
             */
            @SerializedName("taxiStandId")
            final long standId;

            private ParamsStandsRegister(long standId) {
                this.standId = standId;
            }
        }
    }

    @Override
    public void handle() {
        super.handle();
    }
}
