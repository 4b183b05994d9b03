/*
 * Asks for the details of one payment through "Payment.details", with "2.0" as a second
 * constructor argument, and turns the reply into a BusPaymentDetailsCome event. On an error,
 * handle() posts the error code with the three text fields set to null. Otherwise it posts kind,
 * comment and orderSubmissionAddress with a null error code, so a single event never carries both.
 */
package ru.aldera.hivetaxidriverapp.data.network.socket.requests;

import com.google.gson.annotations.SerializedName;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.data.network.socket.WSMessage;
import ru.aldera.hivetaxidriverapp.data.network.socket.WSRequest;
import ru.aldera.hivetaxidriverapp.domain.bus.BusPaymentDetailsCome;

public final class WSPaymentDetails extends WSMessage {
    //<editor-fold desc="request part" defaultstate="collapsed">
    private static final class Request extends WSRequest {
        @Override
        public Class getHandlerClass() {
            return WSPaymentDetails.class;
        }

        //<editor-fold desc="object members" defaultstate="collapsed">
        private Request(long paymentId) {
            super("Payment.details", "2.0");
            params = new ParamsPaymentDetails(paymentId);
        }

        private static final class ParamsPaymentDetails extends Params {
            @SerializedName("paymentId")
            final long id;

            private ParamsPaymentDetails(long paymentId) {
                id = paymentId;
            }
        }
        //</editor-fold>
    }

    public static void request(long id) {
        App.instance.getComponent().getApiProvider().getWebSocket().sendRequest(new Request(id));
    }
    //</editor-fold>

    //<editor-fold desc="response part" defaultstate="collapsed">
    @SuppressWarnings("unused")
    @SerializedName("result")
    Result result;

    private static final class Result {
        @SerializedName("kind")
        String kind;
        @SerializedName("comment")
        String comment;
        @SerializedName("orderSubmissionAddress")
        String orderSubmissionAddress;
    }

    @Override
    public void handle() {
        super.handle();

        // The error wins over any result, because this branch returns early: a reply holding both
        // posts only the error code. A reply with neither an error nor a result posts nothing.
        if (error != null) {
            App.instance.getComponent().getHiveBus().post(new BusPaymentDetailsCome(null, null, null, error.code));
            return;
        }

        if (result != null)
            App.instance.getComponent().getHiveBus().post(new BusPaymentDetailsCome(
                    result.kind, result.comment, result.orderSubmissionAddress, null));
    }
    //</editor-fold>
}
