/*
 * Runs a free-text address search through the WebSocket API. request() sends the query together
 * with a position to search near. When the response arrives, handle() forwards the returned
 * address list to the app bus as a BusAddressFindAddress event.
 */
package ru.aldera.hivetaxidriverapp.data.network.socket.requests;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.data.network.socket.WSMessage;
import ru.aldera.hivetaxidriverapp.data.network.socket.WSRequest;
import ru.aldera.hivetaxidriverapp.data.network.socket.models.WS_Address;
import ru.aldera.hivetaxidriverapp.data.network.socket.models.WS_Position;
import ru.aldera.hivetaxidriverapp.domain.bus.BusAddressFindAddress;

/**
 * Поиск адреса по строке запроса
 */
public final class WSAddressFindAddress extends WSMessage {

    /**
     * Поиск адреса по строке запроса
     * @param query строка запроса
     * @param pos позиция, около которой искать адрес
     */
    public static void request(String query, WS_Position pos) {
        // The send result is discarded, so callers get no request id to match against the reply.
        App.instance.getComponent().getApiProvider().getWebSocket()
                .sendRequest(new Request(query, pos));
    }

    @SerializedName("result")
    private List<WS_Address> result;

    private static final class Request extends WSRequest {
        private Request(String query, WS_Position pos) {
            super("Address.findAddress");
            // The query and position are serialized under the keys "query" and "position".
            params = new ParamsAddressFindAddress(query, pos);
        }

        private static final class ParamsAddressFindAddress extends Params {
            @SerializedName("query")
            final String query;

            @SerializedName("position")
            final WS_Position position;

            private ParamsAddressFindAddress(String query, WS_Position pos) {
                this.query = query;
                this.position = pos;
            }
        }

        @Override
        public Class<?> getHandlerClass() {
            return WSAddressFindAddress.class;
        }
    }

    @Override
    public void handle() {
        super.handle();

        // The list may be null when the server returned no result. It is forwarded as is, with no
        // check.
        List<WS_Address> addrs = this.result;

        // The event carries only the addresses, so every subscriber receives every search
        // response.
        App.instance.getComponent().getHiveBus().post(new BusAddressFindAddress(addrs));
    }
}
