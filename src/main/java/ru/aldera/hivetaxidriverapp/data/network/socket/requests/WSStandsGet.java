/*
 * Requests the list of taxi stands with TaxiStands.get. When the reply has no error, handle posts
 * the list on the bus as BusGotStandsList, after the base handling has run.
 */
package ru.aldera.hivetaxidriverapp.data.network.socket.requests;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.data.network.socket.WSMessage;
import ru.aldera.hivetaxidriverapp.data.network.socket.WSRequest;
import ru.aldera.hivetaxidriverapp.data.network.socket.models.WS_TaxiStand;
import ru.aldera.hivetaxidriverapp.domain.bus.BusGotStandsList;

public final class WSStandsGet extends WSMessage {

    public static void request() {
        App.instance.getComponent().getApiProvider().getWebSocket().sendRequest(new Request());
    }

    /**
     * Gson fills this from the result array, and it is posted as it is, so a reply without error
     * and without a result posts null.
     */
    @SerializedName("result")
    ArrayList<WS_TaxiStand> result;

    private static final class Request extends WSRequest {

        /**
         * No params object is assigned here, unlike the requests that pass new Params().
         */
        private Request() {
            super("TaxiStands.get");
        }

        @Override
        public Class getHandlerClass() {
            return WSStandsGet.class;
        }
    }

    @Override
    public void handle() {
        super.handle();

        if (error == null) {
            App.instance.getComponent().getHiveBus().post(new BusGotStandsList(result));
        }
    }
}
