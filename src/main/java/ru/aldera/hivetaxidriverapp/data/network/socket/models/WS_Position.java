/*
 * Latitude and longitude pair that is set only through the constructor. The fields are
 * package-private, and Gson reads and writes them under lat and lon.
 */
package ru.aldera.hivetaxidriverapp.data.network.socket.models;

import com.google.gson.annotations.SerializedName;

public final class WS_Position {

    @SerializedName("lat")
    double lat;

    @SerializedName("lon")
    double lon;

    public WS_Position(double lat, double lon) {
        this.lat = lat;
        this.lon = lon;
    }

}
