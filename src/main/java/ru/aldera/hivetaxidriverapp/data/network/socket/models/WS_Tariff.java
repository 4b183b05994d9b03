/*
 * Gson model of a tariff with an id, a short name, options, a rounding flag and a nullable type
 * id. The known type id values are the constants below.
 */
package ru.aldera.hivetaxidriverapp.data.network.socket.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class WS_Tariff {

    // Тип тарифа. Тип тарифа: 1 — Фиксированный, 2 — Таксометр, 3 — MAX.
    public static final int TYPE_ID_FIX = 1;
    public static final int TYPE_ID_QUANETRO = 2;
    public static final int TYPE_ID_MAX = 3;

    @SerializedName("id")
    public long id;

    @SerializedName("shortName")
    public String shortName;

    @SerializedName("options")
    public List<WS_TariffOption> options;

    @SerializedName("isCostRoundingDown")
    public Boolean isCostRoundingDown;

    @SerializedName("typeId")
    public Integer typeId;

    /**
     * Falls back to TYPE_ID_QUANETRO when typeId is absent, so JSON without typeId yields 2
     * instead of failing on unboxing a null.
     */
    public int getTypeId() {
        return typeId != null ? typeId : TYPE_ID_QUANETRO;
    }

    public WS_Tariff() {
    }

}
