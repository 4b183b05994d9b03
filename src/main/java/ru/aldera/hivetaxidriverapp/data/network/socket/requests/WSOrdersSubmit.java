/*
 * Sends an "Orders.submit" request over the app's web socket with a tariff id, option ids and a
 * route, and handles the matching reply. The nested Request names this class as its handler class.
 * When the reply carries no error, a BusOrdersSubmit event is posted on the app bus.
 */
package ru.aldera.hivetaxidriverapp.data.network.socket.requests;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.data.network.socket.WSMessage;
import ru.aldera.hivetaxidriverapp.data.network.socket.WSRequest;
import ru.aldera.hivetaxidriverapp.data.network.socket.models.WS_Address;
import ru.aldera.hivetaxidriverapp.domain.bus.BusOrdersSubmit;

public final class WSOrdersSubmit extends WSMessage {
    //<editor-fold desc="request part" defaultstate="collapsed">
    private static final class Request extends WSRequest {
        @Override
        public Class getHandlerClass() {
            return WSOrdersSubmit.class;
        }

        //<editor-fold desc="object members" defaultstate="collapsed">
        private Request(long tid, List<Long> o, List<WS_Address> r) {
            // The method name sent in the request; params are set right after the base constructor
            // runs.
            super("Orders.submit");
            params = new ParamsOrdersSubmit(tid, o, r);
        }

        private static final class ParamsOrdersSubmit extends Params {
            /**
             * Gson writes these fields under the JSON keys tariffId, options and route.
             */
            @SerializedName("tariffId")
            final long tariffId;
            @SerializedName("options")
            final List<Long> options;
            @SuppressWarnings("CanBeFinal")
            @SerializedName("route")
            final List<WS_Address> route;

            private ParamsOrdersSubmit(long tid, List<Long> o, List<WS_Address> r) {
                tariffId = tid;
                options = o;
                route = r;
            }
        }
        //</editor-fold>
    }
    //</editor-fold>

    //<editor-fold desc="message part" defaultstate="collapsed">
    public static void request(long tariffId, List<Long> options, List<WS_Address> route) {
        // Fire-and-forget: nothing is returned here, and success is reported only through
        // handle().
        App.instance.getComponent().getApiProvider().getWebSocket().sendRequest(new Request(tariffId, options, route));
    }
    //</editor-fold>

    //<editor-fold desc="response part" defaultstate="collapsed">
    @Override
    public void handle() {
        // Base handling runs first, and the event is posted only if error is still null
        // afterwards, so a failed submit posts nothing.
        super.handle();
        if (error == null) App.instance.getComponent().getHiveBus().post(new BusOrdersSubmit());
    }
    //</editor-fold>
}
