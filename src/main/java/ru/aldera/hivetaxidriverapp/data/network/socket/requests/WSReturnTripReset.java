/*
 * Sends "ReturnTrip.reset" with empty params. On reply it posts BusReturnTripReset carrying true
 * when the reply has no error and false otherwise.
 */
package ru.aldera.hivetaxidriverapp.data.network.socket.requests;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.data.network.socket.WSMessage;
import ru.aldera.hivetaxidriverapp.data.network.socket.WSRequest;
import ru.aldera.hivetaxidriverapp.domain.bus.BusReturnTripReset;

public final class WSReturnTripReset extends WSMessage {
    //<editor-fold desc="request part" defaultstate="collapsed">
    private static final class Request extends WSRequest {
        @Override
        public Class getHandlerClass() {
            return WSReturnTripReset.class;
        }

        //<editor-fold desc="object members" defaultstate="collapsed">
        private Request() {
            super("ReturnTrip.reset");
            params = new Params();
        }
        //</editor-fold>
    }

    public static void request() {
        App.instance.getComponent().getApiProvider().getWebSocket().sendRequest(new Request());
    }
    //</editor-fold>

    //<editor-fold desc="handler" defaultstate="collapsed">
    @Override
    public void handle() {
        super.handle();

        // This handler leaves the driver state's returnTripAddress untouched; the outcome is
        // reported only through the event's flag.
        App.instance.getComponent().getHiveBus().post(new BusReturnTripReset(error == null));
    }
    //</editor-fold>
}
