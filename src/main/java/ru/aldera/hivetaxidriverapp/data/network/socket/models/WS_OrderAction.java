/*
 * Gson model of an order action: an integer id (0 when missing) and its date kept as raw text.
 */
package ru.aldera.hivetaxidriverapp.data.network.socket.models;

import com.google.gson.annotations.SerializedName;

public final class WS_OrderAction {

    @SerializedName("date")
    public String date;

    @SerializedName("id")
    public int id;

    public WS_OrderAction() {
    }

}
