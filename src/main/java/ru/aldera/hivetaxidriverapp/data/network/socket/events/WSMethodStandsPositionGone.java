/*
 * Resets the driver's stands position and posts a stands-position change carrying null, the same
 * event type WSMethodStandsPositionBecome posts with the new object.
 */
package ru.aldera.hivetaxidriverapp.data.network.socket.events;

import ru.aldera.hivetaxidriverapp.App;
import ru.aldera.hivetaxidriverapp.data.network.socket.WSMessage;
import ru.aldera.hivetaxidriverapp.domain.bus.BusStandsPositionChanged;

public final class WSMethodStandsPositionGone extends WSMessage {

    @Override
    public void handle() {
        super.handle();
        App.instance.getComponent().getDriverState().standsPosition.reset();
        App.instance.getComponent().getHiveBus().post(new BusStandsPositionChanged(null));
    }
}
