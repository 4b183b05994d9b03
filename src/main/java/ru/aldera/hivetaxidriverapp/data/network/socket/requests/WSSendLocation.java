/*
 * Sends the device position with "Location.update" as a point object: type "Point" plus a
 * two-element coordinates array. It then posts BusUPDWSSendLocation. request() skips any position
 * whose latitude is exactly 0 and sends nothing for it. No handle() is overridden here, so replies
 * go through WSMessage's own handling.
 */
package ru.aldera.hivetaxidriverapp.data.network.socket.requests;

import com.google.gson.annotations.SerializedName;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.data.network.socket.WSMessage;
import ru.aldera.hivetaxidriverapp.data.network.socket.WSRequest;
import ru.aldera.hivetaxidriverapp.domain.bus.BusUPDWSSendLocation;

public final class WSSendLocation extends WSMessage {
    //<editor-fold desc="request part" defaultstate="collapsed">
    private static final class Request extends WSRequest {
        @Override
        public Class getHandlerClass() {
            return WSSendLocation.class;
        }

        //<editor-fold desc="object members" defaultstate="collapsed">
        private Request(double latitude, double longitude) {
            super("Location.update");
            params = new ParamsSendLocation(latitude, longitude);
        }

        private static final class ParamsSendLocation extends Params {
            @SuppressWarnings("CanBeFinal")
            @SerializedName("coordinates")
            final double[] coordinates = new double[2];
            @SerializedName("type")
            final String type;

            private ParamsSendLocation(double latitude, double longitude) {
                this.type = "Point";
                // Longitude comes first and latitude second, the GeoJSON order. request(55.75,
                // 37.62) therefore sends coordinates [37.62, 55.75].
                this.coordinates[0] = longitude;
                this.coordinates[1] = latitude;
            }
        }
        //</editor-fold>
    }
    //</editor-fold>

    //<editor-fold desc="message part" defaultstate="collapsed">
    public static void request(double latitude, double longitude) {
        // A latitude of exactly 0 is dropped with no event posted. This also drops real points on
        // the equator, while a longitude of 0 on its own is still sent.
        if (latitude == 0)
            return;

        App.instance.getComponent().getApiProvider().getWebSocket().sendRequest(new Request(latitude, longitude));
        // The event is posted right after the send call, not on a server reply, so it marks only
        // that a send was made.
        App.instance.getComponent().getHiveBus().post(new BusUPDWSSendLocation());
    }
    //</editor-fold>
}
