/*
 * Carries one order id as a primitive long, so it is never null.
 */
package ru.aldera.hivetaxidriverapp.domain.bus;

public final class BusOrderOffer {
    public final long orderId;

    public BusOrderOffer(long orderId) {
        this.orderId = orderId;
    }
}
