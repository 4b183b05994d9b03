/*
 * Gson-mapped order reestimate from the socket, holding the total, used bonuses and the amount to
 * pay as BigDecimal.
 */
package ru.aldera.hivetaxidriverapp.data.network.socket.models;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;
import java.util.List;

public final class WS_OrderReestimate {

    @SerializedName("total")
    public BigDecimal total;

    @SerializedName("usedBonuses")
    public BigDecimal usedBonuses;

    @SerializedName("toPay")
    public BigDecimal toPay;

    /**
     * Filled from a JSON array of receipt lines; null when the key is absent.
     */
    @SerializedName("check")
    public List<ResultCheckItem> check;
}
