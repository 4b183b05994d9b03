/*
 * Wraps a List of WS_RoutePartInfo in a final field; the caller's list is kept directly, not
 * copied.
 */
package ru.aldera.hivetaxidriverapp.domain.bus;

import java.util.List;

import ru.aldera.hivetaxidriverapp.data.network.socket.models.WS_RoutePartInfo;

public final class BusResultWSAddressGetRoute {

    public final List<WS_RoutePartInfo> result;

    public BusResultWSAddressGetRoute(List<WS_RoutePartInfo> result) {
        this.result = result;
    }
}
