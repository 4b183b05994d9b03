/*
 * Pairs a list of WS_Address results with the request id they belong to.
 */
package ru.aldera.hivetaxidriverapp.domain.bus;

import java.util.List;

import ru.aldera.hivetaxidriverapp.data.network.socket.models.WS_Address;

public final class BusAddressFindNearest {

    public final List<WS_Address> result;

    /**
     * Boxed Integer, so it may be null.
     */
    public final Integer requestId;

    public BusAddressFindNearest(List<WS_Address> result, Integer requestId) {
        this.result = result;
        this.requestId = requestId;
    }
}
