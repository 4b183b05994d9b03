/*
 * Latitude and longitude pair that Gson writes as "lat" and "lon"; the constructor boxes both
 * doubles into final fields, storing its lng argument as lon.
 */
package ru.aldera.hivetaxidriverapp.data.network.socket.models;

import com.google.gson.annotations.SerializedName;

public final class GpsPosition {

    @SerializedName("lat")
    public final Double lat;

    @SerializedName("lon")
    public final Double lon;

    public GpsPosition(double lat, double lng) {
        this.lat = lat;
        this.lon = lng;
    }
}
