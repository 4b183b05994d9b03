/*
 * Base class for Gson-mapped parameters, extended by QuanetroSettings. Its fields map to short
 * JSON keys, and mode stays null when it is absent from the JSON.
 */
package ru.aldera.hivetaxidriverapp.domain.quanetro;

import com.google.gson.annotations.SerializedName;

public abstract class QuanetroParams {

    @SerializedName("a1001")
    public int firstCount;
    @SerializedName("a1002")
    public int secondCount;
    @SerializedName("a1003")
    public String label;
    @SerializedName("a1004")
    public Integer mode;
}
