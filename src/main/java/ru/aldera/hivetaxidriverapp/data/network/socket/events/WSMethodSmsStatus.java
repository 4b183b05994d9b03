/*
 * Applies an SMS-status notification to an order already held locally. It looks the order up
 * across all lists, writes the status into lastPointId and posts an update carrying the value
 * getStateOf reports for it.
 */
package ru.aldera.hivetaxidriverapp.data.network.socket.events;

import com.google.gson.annotations.SerializedName;

import app.domain.store.DriverState;
import app.domain.store.QuanetroState;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.data.network.socket.WSMessage;
import ru.aldera.hivetaxidriverapp.data.network.socket.models.WS_NotificationStatus;
import ru.aldera.hivetaxidriverapp.domain.bus.BusOrderUpdated;

public final class WSMethodSmsStatus extends WSMessage {

    @SerializedName("params")
    private WS_NotificationStatus params;

    @Override
    public void handle() {
        super.handle();
        DriverState driver = App.instance.getComponent().getDriverState();
        QuanetroState order = driver.stateHolder.findAnyById(params.orderId);
        // Unknown orders are ignored without an event; a missing params object would already have
        // thrown on params.orderId.
        if (order == null) {
            return;
        }
        int index = driver.stateHolder.getStateOf(order);
        // This class shares WS_NotificationStatus with WSMethodCallStatus, which writes the same
        // status field into pointIndex instead.
        order.lastPointId = params.status;

        App.instance.getComponent().getHiveBus().post(new BusOrderUpdated(order, index));
    }
}
