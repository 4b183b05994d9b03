/*
 * Carries an int orderType, stored as passed without any range check.
 */
package ru.aldera.hivetaxidriverapp.domain.bus;

public final class BusWishShowOrderList {

    public final int orderType;

    public BusWishShowOrderList(int orderType) {
        this.orderType = orderType;
    }
}
