/*
 * Gson model for the properties that accompany a geometry: two numeric identifiers, a display name
 * and an integer priority.
 */
package ru.aldera.hivetaxidriverapp.data.network.socket.models;

import com.google.gson.annotations.SerializedName;

public final class WS_GeometryProperties {

    @SerializedName("id")
    public long id;

    @SerializedName("polygonId")
    public long polygonId;

    @SerializedName("name")
    public String name;

    @SerializedName("priority")
    public int priority;

}
