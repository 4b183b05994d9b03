/*
 * Gson model for the connection reply; its URLS array becomes a list of Url entries.
 */
package ru.aldera.hivetaxidriverapp.data.network.rest.connection;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class CentralConnectionsResult {
    @SerializedName("URLS")
    public List<Url> urls;
}
