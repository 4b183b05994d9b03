/*
 * Gson-mapped car with brand, model, short model name, registration number and options. callSign
 * is transient, so Gson neither reads nor writes it, and any value must be assigned in code.
 */
package ru.aldera.hivetaxidriverapp.data.network.socket.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class WS_Car {

    @SerializedName("id")
    public long id;

    @SerializedName("brandName")
    public String brandName;

    @SerializedName("modelName")
    public String modelName;

    @SerializedName("regnum")
    public String regnum;

    @SerializedName("optionList")
    public List<WS_CarOption> optionList;

    @SerializedName("modelShortName")
    public String modelShortName;

    public transient String callSign;
}
