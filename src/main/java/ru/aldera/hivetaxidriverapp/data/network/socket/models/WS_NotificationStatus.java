/*
 * Gson model used as WS_Order's callState. Type, status and order id are boxed, so each one stays
 * null when its key is missing, and the date stays raw text.
 */
package ru.aldera.hivetaxidriverapp.data.network.socket.models;

import com.google.gson.annotations.SerializedName;

public final class WS_NotificationStatus {

    @SerializedName("type")
    public Integer type;

    @SerializedName("status")
    public Integer status;

    @SerializedName("date")
    public String date;

    @SerializedName("orderId")
    public Long orderId;

    public WS_NotificationStatus() {
    }

}
