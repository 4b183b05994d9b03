/*
 * Carries a List of WS_DriverPlanInfo; the list reference passes straight through, uncopied and
 * unchecked for null.
 */
package ru.aldera.hivetaxidriverapp.domain.bus;

import java.util.List;

import ru.aldera.hivetaxidriverapp.data.network.socket.models.WS_DriverPlanInfo;

public final class BusPritaRexList {
    public final List<WS_DriverPlanInfo> result;

    public BusPritaRexList(List<WS_DriverPlanInfo> result) {
        this.result = result;
    }
}
