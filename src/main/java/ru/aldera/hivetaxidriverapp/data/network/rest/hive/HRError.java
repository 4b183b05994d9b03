/*
 * Error object shared by the three login reply models; message and code are both strings.
 */
package ru.aldera.hivetaxidriverapp.data.network.rest.hive;

import com.google.gson.annotations.SerializedName;

public final class HRError {
    @SerializedName("message")
    public String message;

    @SerializedName("code")
    public String code;
}
