/*
 * A Value that ignores its input and always yields its factor. The amount stays the same whatever
 * the source is.
 */
package com.aldera.lib.tariff;


import java.math.BigDecimal;

public final class ValueFixed implements Value {
    private final BigDecimal factor;

    /**
     * The factor is stored as given and is not checked for null.
     */
    public ValueFixed(BigDecimal factor) {
        this.factor = factor;
    }

    @Override
    public boolean equals(Object o) {
        // Equality compares factors by numeric value with compareTo, so factors 2.0 and 2.00 make
        // equal instances.
        if (this == o) return true;
        if (!(o instanceof ValueFixed)) return false;

        ValueFixed that = (ValueFixed) o;

        if (factor.compareTo(that.factor) != 0) return false;

        return true;
    }

    @Override
    public BigDecimal getFactor() {
        return factor;
    }

    @Override
    public int hashCode() {
        return factor.hashCode();
    }

    @Override
    public String toString() {
        return new StringBuilder("ValueFixed{factor=")
                .append(factor)
                .append('}')
                .toString();
    }

    /**
     * The source argument is unused. With factor 50, apply(10) and apply(1000) both return 50.
     */
    @Override
    public BigDecimal apply(BigDecimal source) {
        return factor;
    }
}
