/*
 * Gson-mapped driver shift: car id, call sign and raw start-time string. status is read from the
 * JSON key "isNotError" and is 0 when absent.
 */
package ru.aldera.hivetaxidriverapp.data.network.socket.models;

import com.google.gson.annotations.SerializedName;

public final class WS_DriverShiftDto {

    @SerializedName("isNotError")
    public int status;

    @SerializedName("carId")
    public long carId;

    @SerializedName("started")
    public String started;

    @SerializedName("callSign")
    public String callSign;
}
