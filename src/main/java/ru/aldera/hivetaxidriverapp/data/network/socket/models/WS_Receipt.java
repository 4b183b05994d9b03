/*
 * Gson model of a trip receipt: a route given as a list of strings, the receipt line items,
 * BigDecimal amounts for total, bonuses, amount to pay and amount paid, and a payment type string.
 * No code here checks how the amounts relate.
 */
package ru.aldera.hivetaxidriverapp.data.network.socket.models;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;
import java.util.List;

public final class WS_Receipt {

    @SerializedName("route")
    public List<String> route;

    @SerializedName("items")
    public List<ReceiptItem> items;

    @SerializedName("total")
    public BigDecimal total;

    @SerializedName("bonuses")
    public BigDecimal bonuses;

    @SerializedName("paymentType")
    public String paymentType;

    @SerializedName("toPay")
    public BigDecimal toPay;

    @SerializedName("paid")
    public BigDecimal paid;

    public WS_Receipt() {
    }

}
