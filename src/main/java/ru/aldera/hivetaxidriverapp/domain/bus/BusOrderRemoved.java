/*
 * Pairs a primitive long order id with an int channel, both fixed at construction.
 */
package ru.aldera.hivetaxidriverapp.domain.bus;

public final class BusOrderRemoved{
    public final long orderId;
    public final int channel;

    public BusOrderRemoved(long orderId, int channel) {
        this.orderId = orderId;
        this.channel = channel;
    }
}
