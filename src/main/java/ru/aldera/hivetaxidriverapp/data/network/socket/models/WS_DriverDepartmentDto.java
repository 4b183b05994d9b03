/*
 * Gson-mapped driver department: its name, the driver's callSign and the list of cars.
 */
package ru.aldera.hivetaxidriverapp.data.network.socket.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class WS_DriverDepartmentDto {

    @SerializedName("name")
    public String name;

    @SerializedName("cars")
    public List<WS_Car> cars;

    @SerializedName("callSign")
    public String callSign;
}
