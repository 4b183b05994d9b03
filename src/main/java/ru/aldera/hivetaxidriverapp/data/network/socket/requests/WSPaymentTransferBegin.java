/*
 * Sends "Payment.transfer.begin" with a callsign and a BigDecimal amount, and reports the reply
 * through BusPaymentTransferBegin. The reply's Result holds a transferId, the amount as a Float
 * and a Recipient with a callsign and a name. WSPaymentTransferConfirm.request takes a transferId
 * string under the same JSON name.
 */
package ru.aldera.hivetaxidriverapp.data.network.socket.requests;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.data.network.socket.WSMessage;
import ru.aldera.hivetaxidriverapp.data.network.socket.WSRequest;
import ru.aldera.hivetaxidriverapp.domain.bus.BusPaymentTransferBegin;

public final class WSPaymentTransferBegin extends WSMessage {
    //<editor-fold desc="request part" defaultstate="collapsed">
    private static final class Request extends WSRequest {
        @Override
        public Class getHandlerClass() {
            return WSPaymentTransferBegin.class;
        }

        //<editor-fold desc="object members" defaultstate="collapsed">
        private Request(String callsign, BigDecimal amount) {
            super("Payment.transfer.begin");
            params = new ParamsPaymentTransferBegin(callsign, amount);
        }

        private static final class ParamsPaymentTransferBegin extends Params {
            @SerializedName("callsign")
            final String callsign;
            @SerializedName("amount")
            final BigDecimal amount;

            private ParamsPaymentTransferBegin(String callsign, BigDecimal amount) {
                this.callsign = callsign;
                this.amount = amount;
            }
        }
        //</editor-fold>
    }

    public static void request(String callsign, BigDecimal amount) {
        App.instance.getComponent().getApiProvider().getWebSocket().sendRequest(new Request(callsign, amount));
    }
    //</editor-fold>

    //<editor-fold desc="response part" defaultstate="collapsed">
    @SuppressWarnings("unused")
    public static final class Result {
        @SerializedName("transferId")
        public String transferId;
        @SerializedName("amount")
        public Float amount;
        @SerializedName("recipient")
        public Recipient recipient;
    }

    public static final class Recipient {
        @SerializedName("callsign")
        public String callsign;
        @SerializedName("name")
        public String name;
    }

    @SuppressWarnings("WeakerAccess")
    @SerializedName("result")
    Result result;

    @Override
    public void handle() {
        // A single event covers both outcomes. It carries result as read, even when that is null,
        // together with the error code boxed as an Integer, or null when error is null. A listener
        // should therefore check the code first. The event is posted before super.handle().
        App.instance.getComponent().getHiveBus().post(new BusPaymentTransferBegin(result, (error == null) ? null : Integer.valueOf(error.code)));

        super.handle();
    }
    //</editor-fold>
}
