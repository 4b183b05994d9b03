/*
 * Carries the caller's own ArrayList of WS_TaxiStand in a final field; the list is not copied.
 */
package ru.aldera.hivetaxidriverapp.domain.bus;

import java.util.ArrayList;

import ru.aldera.hivetaxidriverapp.data.network.socket.models.WS_TaxiStand;

public final class BusGotStandsList {
    public final ArrayList<WS_TaxiStand> list;

    public BusGotStandsList(ArrayList<WS_TaxiStand> list) {
        this.list = list;
    }
}
