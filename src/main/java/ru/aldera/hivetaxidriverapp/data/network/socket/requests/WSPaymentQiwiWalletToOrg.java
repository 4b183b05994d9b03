/*
 * Sends "Payment.QiwiWallet.toOrg" with a phone string and an amount, and posts an empty
 * BusPaymentQiwiWalletToOrg when the reply has no error. The amount enters request() as text and
 * becomes a BigDecimal while the params object is built.
 */
package ru.aldera.hivetaxidriverapp.data.network.socket.requests;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.data.network.socket.WSMessage;
import ru.aldera.hivetaxidriverapp.data.network.socket.WSRequest;
import ru.aldera.hivetaxidriverapp.domain.bus.BusPaymentQiwiWalletToOrg;

public final class WSPaymentQiwiWalletToOrg extends WSMessage {
    //<editor-fold desc="request part" defaultstate="collapsed">
    private static final class Request extends WSRequest {
        @Override
        public Class getHandlerClass() {
            return WSPaymentQiwiWalletToOrg.class;
        }

        //<editor-fold desc="object members" defaultstate="collapsed">
        private Request(String phone, String amount) {
            super("Payment.QiwiWallet.toOrg");
            params = new PaymentQiwiWalletToOrgParams(phone, amount);
        }

        private static final class PaymentQiwiWalletToOrgParams extends Params {
            @SerializedName("phone")
            final String phone;
            @SuppressWarnings("CanBeFinal")
            @SerializedName("amount")
            final BigDecimal amount;

            private PaymentQiwiWalletToOrgParams(String ph, String am) {
                phone = ph;
                // The text is parsed here, inside request() and before anything is sent. A string
                // that is not a plain decimal, such as "12,50", makes new BigDecimal throw
                // NumberFormatException. "12.50" becomes 12.50 with scale 2 and is serialized in
                // that form.
                amount = new BigDecimal(am);
            }
        }
        //</editor-fold>
    }
    //</editor-fold>

    //<editor-fold desc="message part" defaultstate="collapsed">
    public static void request(String phone, String amount) {
        App.instance.getComponent().getApiProvider().getWebSocket().sendRequest(new Request(phone, amount));
    }
    //</editor-fold>

    //<editor-fold desc="response part" defaultstate="collapsed">
    @Override
    public void handle() {
        // The success event is posted before super.handle() runs, and only when error is null. A
        // failed reply posts nothing from here.
        if (error == null)
            App.instance.getComponent().getHiveBus().post(new BusPaymentQiwiWalletToOrg());

        super.handle();
    }
    //</editor-fold>
}
