/*
 * Fetches car-fleet news articles, with the number of articles capped by limit. When the reply
 * arrives, handle() posts either the error message or the article list to the app bus as separate
 * event types, and then runs base handling.
 */
package ru.aldera.hivetaxidriverapp.data.network.socket.requests;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.data.network.socket.WSMessage;
import ru.aldera.hivetaxidriverapp.data.network.socket.WSRequest;
import ru.aldera.hivetaxidriverapp.data.network.socket.models.WS_Article;
import ru.aldera.hivetaxidriverapp.domain.bus.BusErrorWSCarFleetNews;
import ru.aldera.hivetaxidriverapp.domain.bus.BusWSCarFleetNews;

public final class WSCarFleetNews extends WSMessage {
    public static void request(int limit) {
        App.instance.getComponent().getApiProvider().getWebSocket()
                .sendRequest(new Request(limit));
    }

    @SerializedName("result")
    ArrayList<WS_Article> result;

    private static final class Request extends WSRequest {
        private Request(int limit) {
            super("CarFleetNews.getArticles");
            // The limit is sent as an int under "limit", and no range check is applied here.
            params = new ParamsCarFleetNews(limit);
        }

        private static final class ParamsCarFleetNews extends Params {
            @SerializedName("limit")
            final int limit;

            private ParamsCarFleetNews(int limit) {
                this.limit = limit;
            }
        }

        @Override
        public Class<?> getHandlerClass() {
            return WSCarFleetNews.class;
        }
    }

    @Override
    public void handle() {
        // Exactly one event is posted per response. The error event receives only the message
        // text, and on success the list may still be null.
        if (error != null) {
            App.instance.getComponent().getHiveBus().post(new BusErrorWSCarFleetNews(error.message));
        } else App.instance.getComponent().getHiveBus().post(new BusWSCarFleetNews(result));

        // Base handling runs after the bus event here, whereas the other handlers shown call it
        // first.
        super.handle();
    }
}
