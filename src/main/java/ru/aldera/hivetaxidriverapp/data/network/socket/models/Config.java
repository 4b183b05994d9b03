/*
 * Gson-mapped setting from the socket API: a name plus one nullable slot for each value kind
 * (string, number, boolean, date) that the payload may fill.
 */
package ru.aldera.hivetaxidriverapp.data.network.socket.models;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public final class Config {

    @SerializedName("name")
    public String name;

    @SerializedName("stringValue")
    public String stringValue;

    @SerializedName("numberValue")
    public Float numberValue;

    @SerializedName("booleanValue")
    public Boolean booleanValue;

    @SerializedName("dateValue")
    public Date dateValue;
}
