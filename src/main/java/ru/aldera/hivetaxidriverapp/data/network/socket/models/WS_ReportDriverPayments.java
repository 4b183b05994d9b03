/*
 * Gson model of one driver payment record: id, date text, BigDecimal sum, description text, a
 * boxed storno flag that is null when absent, and acronym and name strings.
 */
package ru.aldera.hivetaxidriverapp.data.network.socket.models;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;

public final class WS_ReportDriverPayments {

    @SerializedName("id")
    public long id;

    @SerializedName("dt")
    public String dt;

    @SerializedName("sum")
    public BigDecimal sum;

    @SerializedName("text")
    public String text;

    @SerializedName("isStorned")
    public Boolean isStorned;

    @SerializedName("acronym")
    public String acronym;

    @SerializedName("name")
    public String name;

    public WS_ReportDriverPayments() {
    }

}
