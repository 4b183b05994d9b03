/*
 * Gson model of a server error. Fields missing from the JSON keep their defaults, and errorId
 * starts equal to the creation time.
 */
package ru.aldera.hivetaxidriverapp.data.network.socket.models;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

public final class ServerError {

    @SerializedName("code")
    public int code;

    @SerializedName("message")
    public String message = "";

    @SerializedName("data")
    public JsonElement data;

    @SerializedName("time")
    public long time = System.currentTimeMillis();

    @SerializedName("errorId")
    public long errorId = time;
}
