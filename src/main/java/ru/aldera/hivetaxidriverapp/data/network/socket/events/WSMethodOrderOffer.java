/*
 * Turns an order offer into local state. It stores the order under list type 3 in the state holder
 * and attaches the offer id, the return-trip flag and the offer's remaining lifetime. It then
 * posts the resulting state's contId on the bus.
 */
package ru.aldera.hivetaxidriverapp.data.network.socket.events;

import com.google.gson.annotations.SerializedName;

import app.domain.store.DriverState;
import app.domain.store.QuanetroState;

import app.ui.util.TimeUtils;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.data.network.socket.WSMessage;
import ru.aldera.hivetaxidriverapp.data.network.socket.models.WS_Order;
import ru.aldera.hivetaxidriverapp.domain.bus.BusOrderOffer;

public final class WSMethodOrderOffer extends WSMessage {

    @SerializedName("params")
    Params params;

    @Override
    public void handle() {
        super.handle();
        WS_Order order = params.order;

        DriverState driver = App.instance.getComponent().getDriverState();
        // List type 3 is outside the 0 to 2 range that WSMethodOrdersViewUpdated uses for its
        // lists.
        QuanetroState quanetroState = driver.stateHolder.update(order, 3);
        quanetroState.label = params.offerId;
        quanetroState.finished = params.isReturnTrip;
        // The remaining time is the ttl instant in milliseconds minus the session clock; for
        // example, a ttl 30 s past the session time gives 30000. waitingSince then records the
        // session time at which the offer arrived.
        quanetroState.lastCheckpoint = TimeUtils.INSTANCE.parseDateTime2(params.ttl).getMillis() - TimeUtils.INSTANCE.getSessionTime();
        quanetroState.waitingSince = TimeUtils.INSTANCE.getSessionTime();
        App.instance.getComponent().getHiveBus().post(new BusOrderOffer(quanetroState.contId));
    }

    final static class Params {
        @SerializedName("ttl")
        String ttl;
        @SerializedName("offerId")
        String offerId;
        @SerializedName("isReturnTrip")
        Boolean isReturnTrip;
        @SerializedName("order")
        WS_Order order;
    }

}
