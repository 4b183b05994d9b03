/*
 * Wraps a List of WS_ClientTariff in a final field; the caller's list is stored directly, not
 * copied.
 */
package ru.aldera.hivetaxidriverapp.domain.bus;

import java.util.List;

import ru.aldera.hivetaxidriverapp.data.network.socket.models.WS_ClientTariff;

public final class BusOrdersGetTariffs {

    public final List<WS_ClientTariff> result;

    public BusOrdersGetTariffs(List<WS_ClientTariff> result) {
        this.result = result;
    }
}
