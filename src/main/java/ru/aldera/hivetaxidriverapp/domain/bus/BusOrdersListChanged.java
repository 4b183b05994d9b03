/*
 * Carries an int channel and an isInitialized flag, both primitive and set once in the
 * constructor.
 */
package ru.aldera.hivetaxidriverapp.domain.bus;

public final class BusOrdersListChanged {

    public final int channel;
    public final boolean isInitialized;

    public BusOrdersListChanged(int channel, boolean isInitialized) {
        this.channel = channel;
        this.isInitialized = isInitialized;
    }
}
