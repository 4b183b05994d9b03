/*
 * Holds one primitive long orderId, fixed in the constructor.
 */
package ru.aldera.hivetaxidriverapp.domain.bus;

public final class BusWishShowOrder {

    public final long orderId;

    public BusWishShowOrder(long orderId) {
        this.orderId = orderId;
    }
}
