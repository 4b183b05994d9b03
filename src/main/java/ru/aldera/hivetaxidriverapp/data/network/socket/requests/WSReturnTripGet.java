/*
 * Fetches the return-trip address with "ReturnTrip.get", writes it into the driver state and posts
 * it on the hive bus. handle() overwrites returnTripAddress on every reply, even with null. A
 * reply without a result therefore clears any address held before. Listeners of BusReturnTripGet
 * receive the same value the state now holds.
 */
package ru.aldera.hivetaxidriverapp.data.network.socket.requests;

import com.google.gson.annotations.SerializedName;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.data.network.socket.WSMessage;
import ru.aldera.hivetaxidriverapp.data.network.socket.WSRequest;
import ru.aldera.hivetaxidriverapp.data.network.socket.models.WS_Address;
import ru.aldera.hivetaxidriverapp.domain.bus.BusReturnTripGet;

public final class WSReturnTripGet extends WSMessage {
    //<editor-fold desc="request part" defaultstate="collapsed">
    private static final class Request extends WSRequest {
        @Override
        public Class getHandlerClass() {
            return WSReturnTripGet.class;
        }

        //<editor-fold desc="object members" defaultstate="collapsed">
        private Request() {
            super("ReturnTrip.get");
            params = new Params();
        }
        //</editor-fold>
    }

    public static void request() {
        App.instance.getComponent().getApiProvider().getWebSocket().sendRequest(new Request());
    }
    //</editor-fold>

    //<editor-fold desc="handler" defaultstate="collapsed">
    private static final class Result {
        @SuppressWarnings("CanBeFinal")
        @SerializedName("returnTripTo")
        WS_Address returnTripTo;
    }

    @SuppressWarnings("unused")
    @SerializedName("result")
    Result result;

    @Override
    public void handle() {
        super.handle();

        // A missing result and a result without returnTripTo both yield null here.
        WS_Address address = (result == null) ? null : result.returnTripTo;

        // The state is written before the event is posted, so a listener that reads driver state
        // after the event sees the new address.
        App.instance.getComponent().getDriverState().returnTripAddress = address;
        App.instance.getComponent().getHiveBus().post(new BusReturnTripGet(address));
    }
    //</editor-fold>
}
