/*
 * Sends the server the order search radius derived from the session filter. request() reads the
 * filter, converts the active template's maximum distance in kilometres into whole metres, and
 * sends it. When no limit applies, it sends null instead. The response needs nothing beyond base
 * handling.
 */
package ru.aldera.hivetaxidriverapp.data.network.socket.requests;

import com.google.gson.annotations.SerializedName;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.data.network.socket.WSMessage;
import ru.aldera.hivetaxidriverapp.data.network.socket.WSRequest;
import app.model3.Filter;

/**
 * Изменяет радиус поиска заказов
 */
public final class WSAutoOfferSetMaxRadius extends WSMessage {

    /**
     * Запрашивает изменение радиуса поиска заказов сервером.
     */
    public static void request() {
        final Filter filter = App.instance.getComponent().getSessionStore().getFilter();

        final Filter.Template activeTemplate;
        final Integer maxRadius;

        // All three conditions must hold: the filter is on, a template is selected, and that
        // template has its distance limit enabled. The assignment inside the condition runs only
        // once the filter is on.
        if (filter.isFilterEnabled()
                && (activeTemplate = filter.findSelectedTemplate()) != null
                && activeTemplate.isMaxDistanceEnabled()) {
            final double maxDistKm = activeTemplate.getMaxDistance();
            // The cast truncates, so 2.75 km becomes 2750 and 1.2345 km becomes 1234 metres.
            maxRadius = (int)(maxDistKm * 1000);
        } else {
            // A null value is how the request expresses that no radius limit applies.
            maxRadius = null;
        }

        App.instance.getComponent().getApiProvider().getWebSocket()
                .sendRequest(new Request(maxRadius));
    }

    @Override
    public void handle() {
        super.handle();
    }

    private static final class Request extends WSRequest {
        private Request(Integer value) {
            super("AutoOffer.setMaxRadius");
            params = new ParamsAutoOfferSetMaxRadius(value);
        }

        @Override
        public Class<?> getHandlerClass() {
            return WSAutoOfferSetMaxRadius.class;
        }

        @SuppressWarnings("CanBeFinal")
        private static final class ParamsAutoOfferSetMaxRadius extends Params {
            /**
             * Boxed so that it can carry the null meaning no limit.
             */
            @SerializedName("value")
            final Integer value;

            private ParamsAutoOfferSetMaxRadius(Integer value) {
                this.value = value;
            }
        }
    }
}
