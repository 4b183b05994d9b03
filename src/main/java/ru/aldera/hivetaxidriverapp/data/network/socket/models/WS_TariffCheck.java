/*
 * A tariff check parsed from JSON and adapted to the tariff library's ITariffCheckLike. Its
 * details list holds Item objects; each id is either a detail code like the DETAIL_* constants or,
 * when the item is optional, an option id. The lookup helpers scan details in order and take the
 * first match. The interface methods turn float amounts into BigDecimal, rounded half-up to two
 * decimals.
 */
package ru.aldera.hivetaxidriverapp.data.network.socket.models;

import com.google.gson.annotations.SerializedName;
import com.aldera.lib.tariff.ItemType;
import com.aldera.lib.tariff.functional.Option;
import com.aldera.lib.tariff.mobile.ITariffCheckItem;
import com.aldera.lib.tariff.mobile.ITariffCheckLike;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public final class WS_TariffCheck implements Serializable, ITariffCheckLike {

    /**
     * Detail item ids, matched against Item.id by findItem.
     */
    public static final int DETAIL_MINIMALKA = 1;               // Минималка
    public static final int DETAIL_DIST = 4;                    // Расстояние
    public static final int DETAIL_TIME = 5;                    // Время
    public static final int DETAIL_IDLE = 6;                    // Простой
    public static final int DETAIL_ROUNDING = 9;                // Округление
    public static final int DETAIL_ITEM_CORRECTION = 10;        // Корректировка
    public static final int DETAIL_PASS = 12;                   // Надбавка за пассажиров
    public static final int DETAIL_ITEM_LOYALTY_PROGRAM = 13;   // Пакеты поездок
    public static final int DETAIL_MIDDLE_POINT = 16;           // Промежуточные точки
    public static final int DETAIL_CORRECTION = 17;             // Доп. скидка
    public static final int DETAIL_TRANSFER = 18;               // Трансферный заказ
    public static final int DETAIL_IS_FIXED_ITEMS = 20;          // Наличие в позиции чека is_fixed_value
    public static final int DETAIL_ADDITIONAL = 22;            // Дополнительная стоимость
    public static final int DETAIL_IDLE_BEFORE_SEAT = 21;

    @SerializedName("total")
    public Float total;

    /**
     * Boxed; isComplete reads null as false.
     */
    @SerializedName("complete")
    public Boolean complete;

    @SerializedName("details")
    public List<Item> details;

    /**
     * Returns the first item with that id, or null. A null details list throws
     * NullPointerException.
     */
    public Item findItem(int id) {
        for (Item d : details) {
            if (d.id == id) {
                return d;
            }
        }
        return null;
    }

    /**
     * A missing item counts as 0, so callers cannot tell an absent item from one valued zero.
     */
    public float getItemValue(int id) {
        final Item item = findItem(id);
        return item != null ? item.value : 0;
    }

    /**
     * Both a missing item and null units give 0.
     */
    public float getItemUnits(int id) {
        final Item item = findItem(id);
        return (item != null && item.units != null) ? item.units : 0;
    }

    /**
     * Adds up the values of items whose optional flag is true, skipping null and false flags.
     * Example: items of 50 (optional), 100 (not optional) and 20 (optional) give 70.
     */
    public float getOptionalValuesSumm() {
        float summ = 0;
        for (Item d : details) {
            Boolean isOptional = d.optional;
            if (isOptional != null && isOptional) {
                summ += d.value;
            }
        }
        return summ;
    }

    // ---------------------------- ITariffCheckLike ----------------------------

    @Override
    public boolean isComplete() {
        return complete != null && complete;
    }

    @Override
    public boolean isTransferOk() {
        // True only when a DETAIL_TRANSFER (18) item exists with a nonzero value; a missing item
        // gives false.
        return getItemValue(DETAIL_TRANSFER) != 0;
    }

    @Override
    public Option<BigDecimal> getTotal() {
        // Requires a non-null total, since unboxing null throws. Example: a total of 123.456
        // becomes 123.46.
        return Option.create(BigDecimal.valueOf(total).setScale(2, BigDecimal.ROUND_HALF_UP));
    }

    @Override
    public Option<BigDecimal> getSum() {
        // Only optional items count toward this sum, unlike total.
        return Option.create(BigDecimal.valueOf(getOptionalValuesSumm()).setScale(2, BigDecimal.ROUND_HALF_UP));
    }

    @Override
    public List<ITariffCheckItem> getDetails() {
        // Returns a new list, so callers can change it without altering details.
        return new ArrayList<ITariffCheckItem>(details);
    }

    /**
     * One line of the check. What id means depends on optional: it is an ItemType code for regular
     * items and an option id for optional ones.
     */
    public static final class Item implements ITariffCheckItem {

        @SerializedName("id")
        public long id;

        @SerializedName("title")
        public String title;

        @SerializedName("optional")
        public Boolean optional;

        /**
         * Boxed and may be null; getUnits and getItemUnits both treat null as 0.
         */
        @SerializedName("units")
        public Float units;

        /**
         * Primitive, so an absent value reads as 0.
         */
        @SerializedName("value")
        public float value;

        public Item() {
        }

        // ---------------------------- ITariffCheckItem ----------------------------

        @Override
        public ItemType getItemType() {
            // Optional items carry an option id rather than a type code, so asking for their type
            // throws.
            if ( isOption() )
                throw new UnsupportedOperationException();
            // The long id is narrowed to int before the lookup.
            return ItemType.valueOf((int) id);
        }

        @Override
        public BigDecimal getUnits() {
            // new BigDecimal(float) takes the exact binary value, so rounding to 2 places is
            // needed: units 1.1f become 1.10.
            return new BigDecimal(units != null ? units : 0).setScale(2, BigDecimal.ROUND_HALF_UP);
        }

        @Override
        public BigDecimal getValue() {
            return new BigDecimal(value).setScale(2, BigDecimal.ROUND_HALF_UP);
        }

        @Override
        public boolean isOption()
        {
            return optional != null && optional;
        }

        @Override
        public long getOptionId()
        {
            // Mirror of getItemType: only optional items expose their id as an option id.
            if ( !isOption() )
                throw new UnsupportedOperationException();
            return id;
        }
    }
}
