/*
 * Sends the "Orders.getTariffs" call over the app's websocket and turns a reply of this class into
 * a tariff-list event on the hive bus. The nested Request names this class as its handler class,
 * which ties request() and handle() into one round trip. handle() posts BusOrdersGetTariffs only
 * when result is non-null.
 */
package ru.aldera.hivetaxidriverapp.data.network.socket.requests;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.data.network.socket.WSMessage;
import ru.aldera.hivetaxidriverapp.data.network.socket.WSRequest;
import ru.aldera.hivetaxidriverapp.data.network.socket.models.WS_ClientTariff;
import ru.aldera.hivetaxidriverapp.domain.bus.BusOrdersGetTariffs;

public final class WSOrdersGetTariffs extends WSMessage {
    @SuppressWarnings("unused")
    @SerializedName("result")
    List<WS_ClientTariff> result;

    private static final class Request extends WSRequest {
        @Override
        public Class getHandlerClass() {
            return WSOrdersGetTariffs.class;
        }

        //<editor-fold desc="object members" defaultstate="collapsed">
        private Request() {
            super("Orders.getTariffs");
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

        // A missing result posts nothing, so a listener waiting on BusOrdersGetTariffs hears no
        // event at all in that case.
        if (result != null)
            App.instance.getComponent().getHiveBus().post(new BusOrdersGetTariffs(result));
    }
    //</editor-fold>
}
