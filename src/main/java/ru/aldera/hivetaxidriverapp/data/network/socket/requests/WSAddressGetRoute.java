package ru.aldera.hivetaxidriverapp.data.network.socket.requests;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.data.network.socket.WSMessage;
import ru.aldera.hivetaxidriverapp.data.network.socket.WSRequest;
import ru.aldera.hivetaxidriverapp.data.network.socket.models.GpsPosition;
import ru.aldera.hivetaxidriverapp.data.network.socket.models.WS_RoutePartInfo;
import ru.aldera.hivetaxidriverapp.domain.bus.BusResultWSAddressGetRoute;

/**
 * Requests a route through a list of GPS track points. request() records the points in a static
 * field and sends them. handle() posts the resulting route parts to the app bus only when there
 * was no error and at least two points were sent.
 */
public final class WSAddressGetRoute extends WSMessage {
    /**
     *
     * @param gpsPositions trackPoint location
     */
    public synchronized static void request(List<GpsPosition> gpsPositions) {
        // The static field is shared by all instances and is overwritten by each call. The
        // synchronized static method serializes concurrent callers on the class.
        WSAddressGetRoute.gpsPositions = gpsPositions;
        App.instance.getComponent().getApiProvider().getWebSocket().sendRequest(new Request(gpsPositions));
    }
    private static List<GpsPosition> gpsPositions;

    @SerializedName("result")
    public List<WS_RoutePartInfo> result;

    private static final class Request extends WSRequest {
        private Request(List<GpsPosition> gpsPositions) {
            // This request passes the version string "1.0" to the two-argument constructor.
            super("Address.getRoute", "1.0");
            params = new ParamsAddressGetRoute(gpsPositions);
        }

        @Override
        public Class<?> getHandlerClass() {
            return WSAddressGetRoute.class;
        }

        private static final class ParamsAddressGetRoute extends Params {
            @SerializedName("points")
            final List<GpsPosition> points;

            private ParamsAddressGetRoute(List<GpsPosition> points) {
                this.points = points;
            }
        }
    }

    @Override
    public void handle() {
        super.handle();

        // The point-count check reads whatever list the most recent request() stored. For example,
        // with a single point nothing is posted, even when the server answered.
        if (error == null && gpsPositions != null && gpsPositions.size() >= 2) {
            App.instance.getComponent().getHiveBus().post(new BusResultWSAddressGetRoute(result));
        }
    }
}
