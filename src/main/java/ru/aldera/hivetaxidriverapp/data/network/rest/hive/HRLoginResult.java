/*
 * Reply model for directRegistration that maps only the error field.
 */
package ru.aldera.hivetaxidriverapp.data.network.rest.hive;

import com.google.gson.annotations.SerializedName;

public final class HRLoginResult {
    @SerializedName("error")
    public HRError error;
}
