/*
 * Gson-mapped receipt line: a title and its cost, kept as BigDecimal.
 */
package ru.aldera.hivetaxidriverapp.data.network.socket.models;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;

public final class ReceiptItem {

    @SerializedName("title")
    public String title;

    @SerializedName("cost")
    public BigDecimal cost;
}
