/*
 * Gson model for the fleets dictionary reply: a list of ItemDriverAppRestApi entries.
 */
package ru.aldera.hivetaxidriverapp.data.network.rest.hive;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class DriverAppRestApi {
    @SerializedName("result")
    public List<ItemDriverAppRestApi> result;
}
