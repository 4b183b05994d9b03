/*
 * Gson-mapped modifier: a type string, whose known values are declared as TYPE_ADD and
 * TYPE_MULTIPLY, and a BigDecimal operand.
 */
package ru.aldera.hivetaxidriverapp.data.network.socket.models;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;

@SuppressWarnings("unused")
public final class ModifierValue {

    public static final String TYPE_ADD = "add";
    public static final String TYPE_MULTIPLY = "multiply";

    @SerializedName("type")
    public String type;

    @SerializedName("value")
    public BigDecimal value;
}
