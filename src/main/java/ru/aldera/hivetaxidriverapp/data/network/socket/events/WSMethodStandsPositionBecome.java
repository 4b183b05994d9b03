/*
 * Updates the driver's stands position from the received object and posts that same object on the
 * bus.
 */
package ru.aldera.hivetaxidriverapp.data.network.socket.events;

import com.google.gson.annotations.SerializedName;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.data.network.socket.WSMessage;
import ru.aldera.hivetaxidriverapp.data.network.socket.models.WS_StandsPosition;
import ru.aldera.hivetaxidriverapp.domain.bus.BusStandsPositionChanged;

public final class WSMethodStandsPositionBecome extends WSMessage {

    @SerializedName("params")
    WS_StandsPosition result;

    @Override
    public void handle() {
        super.handle();
        // The existing standsPosition object is updated through updObject rather than reassigned,
        // so any other reference to it sees the result.
        App.instance.getComponent().getDriverState().standsPosition.updObject(result);
        App.instance.getComponent().getHiveBus().post(new BusStandsPositionChanged(result));
    }
}
