/*
 * Gson wrapper whose "plan" key holds a WS_ActivationInfo.
 */
package ru.aldera.hivetaxidriverapp.data.network.socket.models;

import com.google.gson.annotations.SerializedName;

public final class WS_ActivationInfoOption {

    @SerializedName("plan")
    public WS_ActivationInfo plan;
}
