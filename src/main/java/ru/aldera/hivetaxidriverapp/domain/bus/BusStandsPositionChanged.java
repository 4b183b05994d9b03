/*
 * Carries one WS_StandsPosition in a final field; the constructor stores the reference unchanged
 * and allows null.
 */
package ru.aldera.hivetaxidriverapp.domain.bus;

import ru.aldera.hivetaxidriverapp.data.network.socket.models.WS_StandsPosition;

public final class BusStandsPositionChanged {
    public final WS_StandsPosition standsPosition;

    public BusStandsPositionChanged(WS_StandsPosition standsPosition) {
        this.standsPosition = standsPosition;
    }
}
