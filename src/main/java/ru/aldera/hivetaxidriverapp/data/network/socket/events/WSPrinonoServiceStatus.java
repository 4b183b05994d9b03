/*
 * Copies the service's enabled flag into the driver's manual field and posts the same flag on the
 * bus.
 */
package ru.aldera.hivetaxidriverapp.data.network.socket.events;

import com.google.gson.annotations.SerializedName;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.data.network.socket.WSMessage;
import ru.aldera.hivetaxidriverapp.domain.bus.BusPrinonoServiceStatus;

public class WSPrinonoServiceStatus extends WSMessage {

    @SerializedName("params")
    Params params;

    @Override
    public void handle() {
        super.handle();
        App.instance.getComponent().getDriverState().manual = Params.isEnabled(params);
        App.instance.getComponent().getHiveBus().post(new BusPrinonoServiceStatus(Params.isEnabled(params)));
    }

    private static final class Params {
        @SerializedName("enabled")
        private boolean enabled;

        /**
         * Reads through the given instance, so a message without params throws here. Params
         * present without the key give false, the boolean default.
         */
        static boolean isEnabled(Params params) {
            return params.enabled;
        }
    }
}
