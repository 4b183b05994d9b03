/*
 * On a deactivation message without an error, clears the driver's activation info and posts a
 * deactivated event.
 */
package ru.aldera.hivetaxidriverapp.data.network.socket.events;

import com.google.gson.annotations.SerializedName;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.data.network.socket.WSMessage;
import ru.aldera.hivetaxidriverapp.data.network.socket.models.WS_ActivationInfo;
import ru.aldera.hivetaxidriverapp.domain.bus.BusPritaRexDeactivated;

public final class WSMethodPritaRexDeactivated extends WSMessage {

    /**
     * The params are parsed into result but never read; only error decides the outcome.
     */
    @SerializedName("params")
    private WS_ActivationInfo result;

    @Override
    public void handle() {
        super.handle();
        if (error == null) {
            // A null activation info stops WSMethodOrdersViewUpdated from requesting return trips.
            App.instance.getComponent().getDriverState().activationInfo = null;
            App.instance.getComponent().getHiveBus().post(new BusPritaRexDeactivated());
        }
    }

}
