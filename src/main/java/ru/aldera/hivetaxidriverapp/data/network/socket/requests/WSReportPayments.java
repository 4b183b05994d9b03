/*
 * Requests a payments report for a begin and end pair with "Report.payments", then posts the list
 * of WS_ReportDriverPayments together with the message id. request() returns the id of the sent
 * request, and handle() puts its own id beside the result in the event. A caller that keeps the
 * returned id can compare it with the id carried by each BusReportPaymentCome.
 */
package ru.aldera.hivetaxidriverapp.data.network.socket.requests;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.data.network.socket.WSMessage;
import ru.aldera.hivetaxidriverapp.data.network.socket.WSRequest;
import ru.aldera.hivetaxidriverapp.data.network.socket.models.WS_ReportDriverPayments;
import ru.aldera.hivetaxidriverapp.domain.bus.BusReportPaymentCome;

public final class WSReportPayments extends WSMessage {
    //<editor-fold desc="request part" defaultstate="collapsed">
    private static final class Request extends WSRequest {
        @Override
        public Class getHandlerClass() {
            return WSReportPayments.class;
        }

        //<editor-fold desc="object members" defaultstate="collapsed">
        private Request(String b, String e) {
            super("Report.payments");
            params = new ParamsReportPayments(b, e);
        }

        private static final class ParamsReportPayments extends Params {
            /**
             * begin and end are passed through as strings. Their format is not checked here, so
             * the caller must supply what the server accepts.
             */
            @SerializedName("begin")
            final String begin;
            @SerializedName("end")
            final String end;

            private ParamsReportPayments(String b, String e) {
                begin = b;
                end = e;
            }
        }
        //</editor-fold>
    }
    //</editor-fold>

    //<editor-fold desc="message part" defaultstate="collapsed">
    public static int request(String begin, String end) {
        return App.instance.getComponent().getApiProvider().getWebSocket().sendRequest(new Request(begin, end)).id;
    }
    //</editor-fold>

    //<editor-fold desc="response part" defaultstate="collapsed">
    @SuppressWarnings("unused")
    @SerializedName("result")
    List<WS_ReportDriverPayments> result;

    @Override
    public void handle() {
        super.handle();

        // The event is posted on every reply without a null check, so result may be null and
        // listeners must cope with a null list.
        App.instance.getComponent().getHiveBus().post(new BusReportPaymentCome(result, id));
    }
    //</editor-fold>
}
