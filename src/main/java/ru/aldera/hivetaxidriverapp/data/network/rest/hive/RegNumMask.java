/*
 * One mask entry; maskId is a primitive int, so a missing value parses as 0.
 */
package ru.aldera.hivetaxidriverapp.data.network.rest.hive;

import com.google.gson.annotations.SerializedName;

public final class RegNumMask {
    @SerializedName("maskName")
    public String maskName;

    @SerializedName("maskId")
    public int maskId;
}
