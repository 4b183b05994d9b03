/*
 * Gson reply of the track upload: a single response string.
 */
package ru.aldera.hivetaxidriverapp.data.network.rest.track;

import com.google.gson.annotations.SerializedName;

public class RespTrack {
    @SerializedName("response")
    public String response;
}
