/*
 * Fetches payment credentials with "Payment.getCredentials" and posts the parsed Payments block on
 * the hive bus. The request sends an empty Params object. The reply's result is read into
 * Payments, whose fields map orgId, available, accountType and values. handle() passes that object
 * as is to BusPaymentCredentialsCome.
 */
package ru.aldera.hivetaxidriverapp.data.network.socket.requests;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.data.network.socket.WSMessage;
import ru.aldera.hivetaxidriverapp.data.network.socket.WSRequest;
import ru.aldera.hivetaxidriverapp.domain.bus.BusPaymentCredentialsCome;

public final class WSPaymentGetCredentials extends WSMessage {
    @SuppressWarnings({"WeakerAccess", "unused"})
    @SerializedName("result")
    public Payments result;

    private static final class Request extends WSRequest {
        @Override
        public Class getHandlerClass() {
            return WSPaymentGetCredentials.class;
        }

        //<editor-fold desc="object members" defaultstate="collapsed">
        private Request() {
            super("Payment.getCredentials");
            // An empty Params is still assigned, so the request carries a params object that has
            // no fields.
            params = new Params();
        }
        //</editor-fold>
    }

    public static void request() {
        App.instance.getComponent().getApiProvider().getWebSocket().sendRequest(new Request());
    }

    //<editor-fold desc="handler" defaultstate="collapsed">
    @Override
    public void handle() {
        super.handle();

        // Only a non-null result is posted. A reply without one sends no event, so a listener
        // can't learn of a failure from this event.
        if (result != null)
            App.instance.getComponent().getHiveBus().post(new BusPaymentCredentialsCome(result));
    }
    //</editor-fold>

    //<editor-fold desc="message content" defaultstate="collapsed">
    @SuppressWarnings("unused")
    public static final class Payments {
        @SerializedName("orgId")
        public long orgId;
        @SerializedName("available")
        public boolean available;
        @SerializedName("accountType")
        public String accountType;
        @SerializedName("values")
        public ArrayList<String> values;
    }
    //</editor-fold>
}
