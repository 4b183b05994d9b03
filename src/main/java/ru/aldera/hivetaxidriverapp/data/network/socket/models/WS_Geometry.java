/*
 * Gson-mapped geometry whose coordinates nest three list levels of doubles.
 */
package ru.aldera.hivetaxidriverapp.data.network.socket.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class WS_Geometry {

    @SerializedName("coordinates")
    public List<List<List<Double>>> coordinates;
}
