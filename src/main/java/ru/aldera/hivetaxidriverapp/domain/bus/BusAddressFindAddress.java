/*
 * Wraps a list of WS_Address results; the list reference is stored as given, not copied.
 */
package ru.aldera.hivetaxidriverapp.domain.bus;

import java.util.List;

import ru.aldera.hivetaxidriverapp.data.network.socket.models.WS_Address;

public final class BusAddressFindAddress {

    public final List<WS_Address> result;

    public BusAddressFindAddress(List<WS_Address> result) {
        this.result = result;
    }
}
