/*
 * A Value that takes a percentage of its input. It computes the result through
 * Defaults.Math.percentOf with the stored factor and rounds it with Defaults.Math.stepRound.
 */
package com.aldera.lib.tariff;


import java.math.BigDecimal;

public final class ValuePercent implements Value {
    private final BigDecimal factor;

    public ValuePercent(BigDecimal factor) {
        this.factor = factor;
    }

    @Override
    public boolean equals(Object o) {
        // Equality compares factors numerically with compareTo, so scale differences such as 10
        // versus 10.0 are ignored.
        if (this == o) return true;
        if (!(o instanceof ValuePercent)) return false;

        ValuePercent that = (ValuePercent) o;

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
        return new StringBuilder("ValuePercent{factor=")
                .append(factor)
                .append('}')
                .toString();
    }

    /**
     * The percentage is computed first and the rounding is applied to that result. The source is
     * never rounded on its own.
     */
    @Override
    public BigDecimal apply(BigDecimal source) {
        return Defaults.Math.stepRound.apply(
                Defaults.Math.percentOf.apply(source, factor)
        );
    }
}
