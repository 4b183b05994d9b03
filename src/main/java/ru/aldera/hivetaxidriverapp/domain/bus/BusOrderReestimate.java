/*
 * Wraps one Receipt in a final field, keeping the reference passed in.
 */
package ru.aldera.hivetaxidriverapp.domain.bus;

import app.model3.Receipt;

public final class BusOrderReestimate {

    public final Receipt receipt;

    public BusOrderReestimate(Receipt receipt) {
        this.receipt = receipt;
    }
}
