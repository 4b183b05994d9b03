/*
 * Bill explanation entry for an option: it fixes the type to SYNTHETIC_OPTION and adds the
 * option's id and name to the amount and quantity held by ExplanationOfSimpleItem. Equality and
 * hashing extend the parent's with the id alone, so two items that differ only in name are equal.
 */
package com.aldera.lib.tariff.builtin;

import com.aldera.lib.tariff.ItemType;

import java.math.BigDecimal;

public class ExplanationOfOptionItem extends ExplanationOfSimpleItem {
    private final long optionId;
    private final String optionName;

    public ExplanationOfOptionItem(final BigDecimal billItemAmount, final BigDecimal billItemQuantity,
                                   final long optionId) {
        // A missing name becomes the empty string rather than null.
        this(billItemAmount, billItemQuantity, optionId, "");
    }

    public ExplanationOfOptionItem(final BigDecimal billItemAmount, final BigDecimal billItemQuantity,
                                   final long optionId, String optionName) {
        super(billItemAmount, billItemQuantity, ItemType.SYNTHETIC_OPTION);
        this.optionId = optionId;
        this.optionName = optionName;
    }

    public long getOptionId() {
        return optionId;
    }

    public String getOptionName() {
        return optionName;
    }

    @Override
    public boolean equals(final Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ExplanationOfOptionItem)) {
            return false;
        }

        final ExplanationOfOptionItem right = (ExplanationOfOptionItem) other;
        // Amount, unit and type are compared by the parent and the id here; optionName is not
        // compared.
        return super.equals(other) &&
               this.getOptionId() == right.getOptionId();
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // The long id is folded into an int by xoring its high and low 32 bits, the same mix as
        // Long.hashCode.
        result = 31 * result + (int) (getOptionId() ^ (getOptionId() >>> 32));
        return result;
    }

    @Override
    public String toString() {
        return "ExplanationOfOptionItem{" +
               "optionId=" + optionId +
               "} " + super.toString();
    }
}
