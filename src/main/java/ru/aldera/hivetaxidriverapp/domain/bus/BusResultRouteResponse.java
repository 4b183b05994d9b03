/*
 * Carries distance and duration as Strings, not numbers, so any parsing or unit handling falls to
 * the reader.
 */
package ru.aldera.hivetaxidriverapp.domain.bus;

public final class BusResultRouteResponse {
    public final String distanceValue;
    public final String durationValue;

    public BusResultRouteResponse(String distanceValue, String durationValue) {
        this.distanceValue = distanceValue;
        this.durationValue = durationValue;
    }
}
