/*
 * Reply model for the call-clicker register request: an HRError plus an HRCall result.
 */
package ru.aldera.hivetaxidriverapp.data.network.rest.hive;

import com.google.gson.annotations.SerializedName;

public final class HRCallLoginResult {
    @SerializedName("error")
    public HRError error;

    @SerializedName("result")
    public HRCall result;
}
