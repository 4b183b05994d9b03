/*
 * Gson-mapped loyalty data holding a single discount amount as a VariableAmount.
 */
package ru.aldera.hivetaxidriverapp.data.network.socket.models;

import com.google.gson.annotations.SerializedName;

public final class LoyaltyProgramDataDTO {

    @SerializedName("discount")
    public VariableAmount discount;
}
