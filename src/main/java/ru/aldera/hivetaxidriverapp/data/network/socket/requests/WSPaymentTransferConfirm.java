/*
 * Sends a transferId string with "Payment.transfer.confirm" and posts an empty
 * BusPaymentTransferConfirmCome when the reply has no error. A failed reply posts nothing, so a
 * screen waiting on this event alone gets no signal that a confirmation was rejected.
 */
package ru.aldera.hivetaxidriverapp.data.network.socket.requests;

import com.google.gson.annotations.SerializedName;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.data.network.socket.WSMessage;
import ru.aldera.hivetaxidriverapp.data.network.socket.WSRequest;
import ru.aldera.hivetaxidriverapp.domain.bus.BusPaymentTransferConfirmCome;

public final class WSPaymentTransferConfirm extends WSMessage {
    //<editor-fold desc="request part" defaultstate="collapsed">
    private static class Request extends WSRequest {
        @Override
        public Class getHandlerClass() {
            return WSPaymentTransferConfirm.class;
        }

        //<editor-fold desc="object members" defaultstate="collapsed">
        private Request(String transferId) {
            super("Payment.transfer.confirm");
            params = new ParamsPaymentTransferConfirm(transferId);
        }

        private static class ParamsPaymentTransferConfirm extends Params {
            @SerializedName("transferId")
            final String transferId;

            private ParamsPaymentTransferConfirm(String transferId) {
                this.transferId = transferId;
            }
        }
        //</editor-fold>
    }

    public static void request(String transferId) {
        App.instance.getComponent().getApiProvider().getWebSocket().sendRequest(new Request(transferId));
    }
    //</editor-fold>

    //<editor-fold desc="response part" defaultstate="collapsed">
    @Override
    public void handle() {
        // The error is checked and the event posted before super.handle(), in the same order as
        // WSPaymentTransferBegin.
        if (error == null)
            App.instance.getComponent().getHiveBus().post(new BusPaymentTransferConfirmCome());

        super.handle();
    }
    //</editor-fold>
}
