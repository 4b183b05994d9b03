/*
 * Value object holding an amount, a unit quantity and an ItemType, the base that the option,
 * static option and transfer explanation items extend. Its equals and hashCode compare BigDecimal
 * values by numeric value rather than scale, and they call methods on all three fields, so these
 * are expected to be non-null.
 */
package com.aldera.lib.tariff.builtin;

import com.aldera.lib.tariff.ExplanationItem;
import com.aldera.lib.tariff.ItemType;

import java.math.BigDecimal;

/**
 * Immutable.
 */
public class ExplanationOfSimpleItem implements ExplanationItem {
    private final BigDecimal amount;
    private final BigDecimal unit;
    private final ItemType type;

    public ExplanationOfSimpleItem(final BigDecimal amount, final BigDecimal unit, final ItemType type) {
        this.amount = amount;
        this.unit = unit;
        this.type = type;
    }

    @Override
    public BigDecimal getAmount() {
        return amount;
    }

    @Override
    public ItemType getType() {
        return type;
    }

    @Override
    public BigDecimal getUnit() {
        return unit;
    }

    @Override
    public boolean equals(final Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ExplanationOfSimpleItem)) {
            return false;
        }

        final ExplanationOfSimpleItem right = (ExplanationOfSimpleItem) other;
        // compareTo makes 2.50 and 2.5 equal, where BigDecimal.equals would reject them for their
        // differing scale.
        return getAmount().compareTo(right.getAmount()) == 0 &&
               getUnit().compareTo(right.getUnit()) == 0 &&
               getType() == right.getType();
    }

    @Override
    public int hashCode() {
        // The hash must agree with the compareTo-based equals. stripTrailingZeros turns 2.50 and
        // 2.5 into the same value, and any zero hashes to 0 so zeros of every scale match.
        int result = getAmount().signum() == 0 ? 0 : getAmount().stripTrailingZeros().hashCode();
        result = 31 * result + (getUnit().signum() == 0 ? 0 : getUnit().stripTrailingZeros().hashCode());
        result = 31 * result + getType().hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "ExplanationOfSimpleItem{" +
               "amount=" + amount +
               ", unit=" + unit +
               ", type=" + type +
               '}';
    }
}
