/*
 * Reverse-geocodes a coordinate pair into the nearest addresses through the WebSocket API.
 * request() sends latitude and longitude and returns the id of the sent request. handle() then
 * posts the addresses together with the response id, so a caller can tell which reply belongs to
 * its request.
 */
package ru.aldera.hivetaxidriverapp.data.network.socket.requests;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.data.network.socket.WSMessage;
import ru.aldera.hivetaxidriverapp.data.network.socket.WSRequest;
import ru.aldera.hivetaxidriverapp.data.network.socket.models.WS_Address;
import ru.aldera.hivetaxidriverapp.domain.bus.BusAddressFindNearest;

/**
 * Обратное геокодирование - по точке в пространстве получает ближайший(-ие) адрес(-а)
 */
public final class WSAddressFindNearest extends WSMessage {
    /**
     * Запрашивает геокодирование по заданной координате
     *
     * @param lat широта
     * @param lon долгота
     * @return Id запроса
     */
    public static int request(double lat, double lon) {
        // The id of the sent request is the value callers compare against the id carried by
        // BusAddressFindNearest.
        return App.instance.getComponent().getApiProvider().getWebSocket()
                .sendRequest(new Request(lat, lon))
                .id;
    }

    /**
     * Ответ на запрос геокодирования
     */
    @SerializedName("result")
    List<WS_Address> result;

    private static final class Request extends WSRequest {
        private Request(double lat, double lon) {
            super("Address.findNearest");
            // The coordinates go out as plain doubles under "lat" and "lon".
            params = new ParamsAddressFindNearest(lat, lon);
        }

        @Override
        public Class<?> getHandlerClass() {
            return WSAddressFindNearest.class;
        }

        private static final class ParamsAddressFindNearest extends Params {
            @SerializedName("lat")
            final double lat;

            @SerializedName("lon")
            final double lon;

            private ParamsAddressFindNearest(double lat, double lon) {
                this.lat = lat;
                this.lon = lon;
            }
        }
    }

    @Override
    public void handle() {
        super.handle();

        // The list can be null if the response had no result. It is posted without a check.
        List<WS_Address> addrs = this.result;

        // The id here is the response message's id, which pairs with the value request() returned.
        App.instance.getComponent().getHiveBus().post(new BusAddressFindNearest(addrs, id));
    }
}
