/*
 * Gson model of a tariff option that serves the ITariffOption interface directly. It maps its own
 * fields onto the interface getters.
 */
package ru.aldera.hivetaxidriverapp.data.network.socket.models;

import com.google.gson.annotations.SerializedName;
import com.aldera.lib.tariff.mobile.ITariffOption;

import java.math.BigDecimal;

@SuppressWarnings({"unused "})
public final class WS_TariffOptionDTO implements ITariffOption {

    @SerializedName("id")
    public long id;

    @SerializedName("name")
    public String name;

    @SerializedName("value")
    public float value;

    @SerializedName("valueType")
    public String valueType;

    @Override
    public long getOptionId() {
        // The option id reported to the interface is this DTO's own id field.
        return id;
    }

    @Override
    public BigDecimal getValue() {
        return BigDecimal.valueOf(value).setScale(2, 4);
    }

    @Override
    public boolean isPercent() {
        // Only the exact, case-sensitive string "percent" counts as a percentage. A null or any
        // other valueType yields false.
        return "percent".equals(valueType);
    }

    @Override
    public String getName() {
        return name;
    }
}
