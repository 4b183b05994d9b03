/*
 * Handles an expired offer. It always clears the active state in the state holder, and it posts
 * the expired offer id only when the message carries no error.
 */
package ru.aldera.hivetaxidriverapp.data.network.socket.events;

import com.google.gson.annotations.SerializedName;

import app.domain.store.DriverState;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.data.network.socket.WSMessage;
import ru.aldera.hivetaxidriverapp.domain.bus.BusOrderOfferExpired;

public final class WSMethodOrderOfferExpired extends WSMessage {

    @SerializedName("params")
    Params params;

    @Override
    public void handle() {
        super.handle();
        DriverState driver = App.instance.getComponent().getDriverState();
        driver.stateHolder.clearActive();
        // The clear above runs even on an error reply; params is read only on the success path.
        if (error == null) {
            App.instance.getComponent().getHiveBus().post(new BusOrderOfferExpired(params.offerId));
        }
    }

    private static final class Params {
        @SerializedName("offerId")
        String offerId;
    }
}
