/*
 * Pairs an order id with an isDischarging flag; both are primitives, so neither can be null.
 */
package ru.aldera.hivetaxidriverapp.domain.bus;

public final class BusOrdersDischarging {

    public final long orderId;
    public final boolean isDischarging;

    public BusOrdersDischarging(long orderId, boolean isDischarging) {
        this.orderId = orderId;
        this.isDischarging = isDischarging;
    }
}
