/*
 * Gson model of a route segment: its length in meters and the points along it. Each point is an
 * inner list of numbers, in the order noted below.
 */
package ru.aldera.hivetaxidriverapp.data.network.socket.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class WS_RoutePartInfo {

    // Расстояние в метрах
    @SerializedName("meters")
    public Float meters;

    // Список точек (долгота,широта,спидометр)
    @SerializedName("points")
    public List<List<Double>> points;

    public WS_RoutePartInfo() {
    }

}
