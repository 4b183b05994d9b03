/*
 * Gson-mapped contact entry: an id, a value, and its kind given both as type text and as a numeric
 * typeId.
 */
package ru.aldera.hivetaxidriverapp.data.network.socket.models;

import com.google.gson.annotations.SerializedName;

public final class WS_Contact {

    @SerializedName("id")
    public long id;

    @SerializedName("type")
    public String type;

    @SerializedName("typeId")
    public int typeId;

    @SerializedName("value")
    public String value;
}
