/*
 * Outgoing waiting-time payload.
 */
package ru.aldera.hivetaxidriverapp.data.network.socket.models;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public final class WS_TimeDto {

    @SerializedName("waiting")
    public final String wait;

    public WS_TimeDto(int InWaitInSec) {
        // Builds an ISO-8601 duration, so 90 seconds becomes "PT90S".
        wait = "PT" + InWaitInSec + "S";
    }
}
