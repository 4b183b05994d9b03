/*
 * Pairs a boxed Integer status, which may be null, with a primitive long order id.
 */
package ru.aldera.hivetaxidriverapp.domain.bus;

public final class BusUpdateOrderStatusResult {
    public final Integer orderStatus;
    public final long orderId;

    public BusUpdateOrderStatusResult(Integer orderStatus, long orderId) {
        this.orderStatus = orderStatus;
        this.orderId = orderId;
    }
}
