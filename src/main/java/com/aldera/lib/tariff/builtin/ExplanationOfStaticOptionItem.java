/*
 * Explanation entry for a static option, typed STATIC_OPTION, that carries an option id and name
 * on top of the parent's amount and unit. Equality requires the same runtime class, equal parent
 * fields and an equal id; the name takes no part in equals or hashCode.
 */
package com.aldera.lib.tariff.builtin;

import com.aldera.lib.tariff.ItemType;

import java.math.BigDecimal;

public class ExplanationOfStaticOptionItem extends ExplanationOfSimpleItem {
    private final long optionId;
    private final String optionName;

    public ExplanationOfStaticOptionItem(final BigDecimal amount, final BigDecimal unit, final long optionId,
                                         final String optionName) {
        super(amount, unit, ItemType.STATIC_OPTION);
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

        // Because the runtime classes are compared, a subclass instance is never equal to an
        // instance of this class.
        if (other != null && getClass() == other.getClass()) {
            if (!super.equals(other)) {
                return false;
            }
            final ExplanationOfStaticOptionItem that = (ExplanationOfStaticOptionItem) other;
            return this.getOptionId() == that.getOptionId();
        }

        return false;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (int) (getOptionId() ^ (getOptionId() >>> 32));
        return result;
    }

    @Override
    public String toString() {
        // The text shows only the id and name, not the amount, unit or type.
        return "ExplanationOfStaticOptionItem{" +
               "optionId=" + getOptionId() +
               ", optionName='" + getOptionName() + '\'' +
               '}';
    }
}
