/*
 * Gson model for one URLS entry; prio is a primitive int, so a missing value parses as 0.
 */
package ru.aldera.hivetaxidriverapp.data.network.rest.connection;

import com.google.gson.annotations.SerializedName;

public final class Url {
    @SerializedName("prio")
    public int prio;

    @SerializedName("url")
    public String url;
}
