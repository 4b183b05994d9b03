/*
 * Wraps a single WS_Address in a final field; the reference itself is kept, not a copy.
 */
package ru.aldera.hivetaxidriverapp.domain.bus;

import ru.aldera.hivetaxidriverapp.data.network.socket.models.WS_Address;

public final class BusFetchAddressIntentService {

    public final WS_Address wsAddress;

    public BusFetchAddressIntentService(WS_Address wsAddress) {
        this.wsAddress = wsAddress;
    }
}
