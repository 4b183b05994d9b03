/*
 * Has the same two String fields as BusResultRouteResponse, distance and duration; only the class
 * type separates the two.
 */
package ru.aldera.hivetaxidriverapp.domain.bus;

public final class BusResultRouteResponseStart {
    public final String distanceValue;
    public final String durationValue;

    public BusResultRouteResponseStart(String distanceValue, String durationValue) {
        this.distanceValue = distanceValue;
        this.durationValue = durationValue;
    }
}
