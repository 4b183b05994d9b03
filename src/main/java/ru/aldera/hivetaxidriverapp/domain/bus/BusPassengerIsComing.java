/*
 * Holds one primitive long orderId, fixed when the instance is built.
 */
package ru.aldera.hivetaxidriverapp.domain.bus;

public final class BusPassengerIsComing {
    public final long orderId;

    public BusPassengerIsComing(long orderId) {
        this.orderId = orderId;
    }
}
