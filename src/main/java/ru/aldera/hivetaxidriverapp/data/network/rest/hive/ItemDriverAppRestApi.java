/*
 * One fleet entry; fleetId is a boxed Long, so a missing value stays null.
 */
package ru.aldera.hivetaxidriverapp.data.network.rest.hive;

import com.google.gson.annotations.SerializedName;

public final class ItemDriverAppRestApi {
    @SerializedName("name")
    public String name;

    @SerializedName("fleetId")
    public Long fleetId;
}
