/*
 * Gson model of a taxi stand, holding its id, name, queue size and the polygon that bounds it.
 */
package ru.aldera.hivetaxidriverapp.data.network.socket.models;

import com.google.gson.annotations.SerializedName;

public final class WS_TaxiStand {
    @SerializedName("id")
    public long id;
    @SerializedName("name")
    public String name;
    @SerializedName("queueSize")
    public long queueSize;
    @SerializedName("polygon")
    public WS_Geometry polygon;
}
