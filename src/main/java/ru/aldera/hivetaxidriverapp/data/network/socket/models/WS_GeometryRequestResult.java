/*
 * Gson model that pairs a WS_Geometry with the WS_GeometryProperties sent alongside it under the
 * geometry and properties keys.
 */
package ru.aldera.hivetaxidriverapp.data.network.socket.models;

import com.google.gson.annotations.SerializedName;

public final class WS_GeometryRequestResult {

    @SerializedName("geometry")
    public WS_Geometry geometry;

    @SerializedName("properties")
    public WS_GeometryProperties properties;

}
