/*
 * Sends an address with "ReturnTrip.setUp" and, on reply, posts BusReturnTripSetUp with true when
 * there is no error and false otherwise. The address travels inside ReturnTripSetUpParams as the
 * only field of params.
 */
package ru.aldera.hivetaxidriverapp.data.network.socket.requests;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.data.network.socket.WSMessage;
import ru.aldera.hivetaxidriverapp.data.network.socket.WSRequest;
import ru.aldera.hivetaxidriverapp.data.network.socket.models.WS_Address;
import ru.aldera.hivetaxidriverapp.domain.bus.BusReturnTripSetUp;

public class WSReturnTripSetUp extends WSMessage {
    //<editor-fold desc="request part" defaultstate="collapsed">
    private static final class Request extends WSRequest {
        @Override
        public Class getHandlerClass() {
            return WSReturnTripSetUp.class;
        }

        //<editor-fold desc="object members" defaultstate="collapsed">
        private Request(WS_Address address) {
            super("ReturnTrip.setUp");
            params = new ReturnTripSetUpParams(address);
        }

        private static final class ReturnTripSetUpParams extends Params {
            @SuppressWarnings("CanBeFinal")
            final WS_Address address;

            private ReturnTripSetUpParams(WS_Address address) {
                this.address = address;
            }
        }
        //</editor-fold>

    }

    public static void request(WS_Address address) {
        App.instance.getComponent().getApiProvider().getWebSocket().sendRequest(new Request(address));
    }
    //</editor-fold>

    //<editor-fold desc="handler" defaultstate="collapsed">
    @Override
    public void handle() {
        super.handle();

        // This handler does not write the driver state's returnTripAddress. A listener that needs
        // the stored address has to read it through WSReturnTripGet.
        App.instance.getComponent().getHiveBus().post(new BusReturnTripSetUp(error == null));
    }
    //</editor-fold>
}
