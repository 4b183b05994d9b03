/*
 * Reply model for profile verification: an HRError alongside an HRIdentifier result.
 */
package ru.aldera.hivetaxidriverapp.data.network.rest.hive;

import com.google.gson.annotations.SerializedName;

public final class HRDirectLoginResult {
    @SerializedName("error")
    public HRError error;

    @SerializedName("result")
    public HRIdentifier result;
}
