/*
 * Gson model of a static tariff option, exposed to the tariff library through ITariffStaticOption.
 * The getters return the id, the name and the nested VariableAmount, which in turn exposes its
 * type string and BigDecimal value through ITariffVariableAmount.
 */
package ru.aldera.hivetaxidriverapp.data.network.socket.models;

import com.google.gson.annotations.SerializedName;
import com.aldera.lib.tariff.mobile.ITariffStaticOption;
import com.aldera.lib.tariff.mobile.ITariffVariableAmount;

import java.math.BigDecimal;

public final class WS_StaticOption implements ITariffStaticOption {

    @SerializedName("id")
    long id;

    @SerializedName("name")
    String name;

    @SerializedName("value")
    VariableAmount value;

    public WS_StaticOption() {
    }

    public long getOptionId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns null when the JSON had no value object.
     */
    public ITariffVariableAmount getVariableAmount() {
        return value;
    }

    public static class VariableAmount implements ITariffVariableAmount {

        @SerializedName("type")
        String type;

        @SerializedName("value")
        BigDecimal value;

        public VariableAmount() {
        }

        public String getType() {
            return type;
        }

        /**
         * Returned as parsed, with no scale or rounding applied.
         */
        public BigDecimal getValue() {
            return value;
        }
    }

}
