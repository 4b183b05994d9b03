/*
 * On an activation message without an error, stores the received activation info on the driver
 * state and posts it on the bus; with an error, nothing changes.
 */
package ru.aldera.hivetaxidriverapp.data.network.socket.events;

import com.google.gson.annotations.SerializedName;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.data.network.socket.WSMessage;
import ru.aldera.hivetaxidriverapp.data.network.socket.models.WS_ActivationInfo;
import ru.aldera.hivetaxidriverapp.domain.bus.BusPritaRexActivated;

public final class WSMethodPritaRexActivated extends WSMessage {

    /**
     * Although named result, this field is bound to the params key. It is the object
     * WSMethodOrdersViewUpdated checks for return-trip support.
     */
    @SerializedName("params")
    private WS_ActivationInfo result;

    @Override
    public void handle() {
        super.handle();
        if (error == null) {
            App.instance.getComponent().getDriverState().activationInfo = result;
            App.instance.getComponent().getHiveBus().post(new BusPritaRexActivated(result));
        }
    }

}
