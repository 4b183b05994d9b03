/*
 * Gson-mapped amount: a BigDecimal value paired with a type string from the payload.
 */
package ru.aldera.hivetaxidriverapp.data.network.socket.models;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;

public final class VariableAmount {

    @SerializedName("value")
    public BigDecimal value;

    @SerializedName("type")
    public String type;
}
