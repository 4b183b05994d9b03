/*
 * Gson model of a shift: id, status, car id and department id as primitives that read as 0 when
 * absent, plus the nested car object.
 */
package ru.aldera.hivetaxidriverapp.data.network.socket.models;

import com.google.gson.annotations.SerializedName;

public final class WS_Shift {

    @SerializedName("id")
    public long id;

    @SerializedName("statusId")
    public int statusId;

    @SerializedName("carId")
    public long carId;

    @SerializedName("car")
    public WS_CarOld car;

    @SerializedName("departmentId")
    public long departmentId;

    public WS_Shift() {
    }

}
