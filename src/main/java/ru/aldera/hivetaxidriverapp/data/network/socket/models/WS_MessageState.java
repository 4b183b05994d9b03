/*
 * Gson model of an order's message state: a date kept as raw text and a boxed status that is null
 * when absent.
 */
package ru.aldera.hivetaxidriverapp.data.network.socket.models;

import com.google.gson.annotations.SerializedName;

public final class WS_MessageState {

    @SerializedName("date")
    public String date;

    @SerializedName("status")
    public Long status;

    public WS_MessageState() {
    }

}
