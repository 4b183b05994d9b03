/*
 * Gson model for the reg-num-masks dictionary reply, a list of RegNumMask entries.
 */
package ru.aldera.hivetaxidriverapp.data.network.rest.hive;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class HelperRegNum {
    @SerializedName("result")
    public List<RegNumMask> result;
}
