/*
 * Gson model of a role with an id, a name and a numeric callsign, all filled from JSON. Both
 * numbers read as 0 when their keys are absent.
 */
package ru.aldera.hivetaxidriverapp.data.network.socket.models;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public final class WS_Role {

    @SerializedName("id")
    public long id;

    @SerializedName("name")
    public String name;

    @SerializedName("callsign")
    public long callsign;

    public WS_Role() {
    }

}
