/*
 * Gson-mapped receipt line from the socket: a BigDecimal cost with its title, each null when
 * missing from the JSON.
 */
package ru.aldera.hivetaxidriverapp.data.network.socket.models;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;

public final class ResultCheckItem {

    @SerializedName("cost")
    public BigDecimal cost;
    
    @SerializedName("title")
    public String title;
}
