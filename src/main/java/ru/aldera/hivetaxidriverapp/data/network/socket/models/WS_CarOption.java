/*
 * Gson-mapped car option with an on/off state. mutable is a nullable Boolean, so a missing value
 * stays null rather than false.
 */
package ru.aldera.hivetaxidriverapp.data.network.socket.models;

import com.google.gson.annotations.SerializedName;

public final class WS_CarOption {

    @SerializedName("id")
    public long id;

    @SerializedName("name")
    public String name;

    @SerializedName("state")
    public boolean state;

    @SerializedName("mutable")
    public Boolean mutable;
}
