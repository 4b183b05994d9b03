/*
 * Gson model of an order route: a nullable total distance, a comment and the ordered list of
 * WS_Address points.
 */
package ru.aldera.hivetaxidriverapp.data.network.socket.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class WS_Route {

    @SerializedName("distance")
    public Double distance;

    @SerializedName("comment")
    public String comment;

    @SerializedName("route")
    public List<WS_Address> route;

    public WS_Route() {
    }

}
