/*
 * Gson model of a reply carrying CarOption items and an optional error; either is null when its
 * key is absent.
 */
package model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import ru.aldera.hivetaxidriverapp.data.network.rest.hive.HRError;

public final class ListResponse {
    @SerializedName("items")
    public List<CarOption> items;

    @SerializedName("error")
    public HRError error;
}
