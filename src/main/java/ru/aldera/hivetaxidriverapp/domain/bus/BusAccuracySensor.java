/*
 * Final class carrying a single int accuracy value, set once at construction.
 */
package ru.aldera.hivetaxidriverapp.domain.bus;

public final class BusAccuracySensor {
    public final int accuracy;

    public BusAccuracySensor(int accuracy) {
        this.accuracy = accuracy;
    }
}
