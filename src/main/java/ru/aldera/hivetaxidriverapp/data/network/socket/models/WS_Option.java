/*
 * Gson model of a named option with an id and two flags, enabled and locked. The primitive fields
 * read as false or 0 when their keys are absent.
 */
package ru.aldera.hivetaxidriverapp.data.network.socket.models;

import com.google.gson.annotations.SerializedName;

public final class WS_Option {

    @SerializedName("enabled")
    public boolean enabled;

    @SerializedName("id")
    public long id;

    @SerializedName("locked")
    public boolean locked;

    @SerializedName("name")
    public String name;

    public WS_Option() {
    }

}
