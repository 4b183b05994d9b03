/*
 * Holds one tariff cost parameter as read by Gson: a numeric type, an optional fixed value,
 * optional threshold intervals and a percent. getFixed reduces the parameter to a single float,
 * getItemType maps the numeric type to ItemType, and getIntervals exposes the parameter as a list
 * of ITariffItemInterval.
 */
package ru.aldera.hivetaxidriverapp.data.network.socket.models;

import com.google.gson.annotations.SerializedName;
import com.aldera.lib.tariff.ItemType;
import com.aldera.lib.tariff.mobile.ITariffItem;
import com.aldera.lib.tariff.mobile.ITariffItemInterval;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Параметры стоимости
 */
@SuppressWarnings("unused ")
public final class WS_TariffItemDTO implements ITariffItem {
    /**
     * Kept as a long to match the JSON; getItemType narrows it to int before the lookup.
     */
    @SerializedName("typeId")
    public long typeId;
    @SerializedName("typeName")
    public String typeName;
    /**
     * Boxed so that a value absent from the JSON stays null, which lets getFixed and getIntervals
     * fall back to the intervals.
     */
    @SerializedName("fixed")
    public Float fixed;
    @SerializedName("intervals")
    public Threshold[] intervals;
    @SerializedName("percent")
    public BigDecimal percent;

    /**
     * Интервальный параметр тарифа, например, стоимость километров или минут
     */
    public static final class Threshold implements ITariffItemInterval {
        /**
         * Нижняя граница интервала
         */
        @SerializedName("threshold")
        public int threshold;

        /**
         * Значение выбранного параметра на данном интервале
         */
        @SerializedName("value")
        public float value;

        @Override
        public BigDecimal getThreshold() {
            // Rounding mode 4 is BigDecimal's half-up mode, so a threshold of 5 comes out as 5.00.
            return BigDecimal.valueOf(threshold).setScale(2, 4);
        }

        @Override
        public BigDecimal getValue() {
            return BigDecimal.valueOf(value).setScale(2, 4);
        }
    }

    /**
     * Фиксированное значение
     * @return фиксированное значение, иначе значение первого интервала, иначе 0
     */
    public float getFixed() {
        // Fixed wins over intervals. For example, with fixed null and intervals [{0, 15}, {10,
        // 12}], the result is 15, the first interval's value.
        if (fixed != null)
            return fixed;
        else if (intervals != null && intervals.length > 0)
            return intervals[0].value;
        else
            return 0;
    }

    @Override
    public ItemType getItemType() {
        return ItemType.valueOf((int)typeId);
    }

    @Override
    public List<ITariffItemInterval> getIntervals() {
        final List<ITariffItemInterval> list = new ArrayList<>();
        // If intervals is present it is used as is. Otherwise a fixed value becomes one interval
        // with threshold 0. With neither, the list is empty.
        if (intervals != null)
            Collections.addAll(list, intervals);
        else if (fixed != null) {
            final Threshold t = new Threshold();
            t.value = fixed;
            list.add(t);
        }
        return list;
    }
}
