/*
 * A Value that returns the share of the source above or below it implied by a multiplier, rounded
 * through Defaults.Math.stepRound. It does not return the full product.
 */
package com.aldera.lib.tariff;


import java.math.BigDecimal;

public final class ValueMultiplied implements Value {
    private final BigDecimal factor;

    public ValueMultiplied(BigDecimal factor) {
        this.factor = factor;
    }

    @Override
    public boolean equals(Object o) {
        // Factors are compared numerically with compareTo, so 1.5 and 1.50 count as equal.
        if (this == o) return true;
        if (!(o instanceof ValueMultiplied)) return false;

        ValueMultiplied that = (ValueMultiplied) o;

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
        return new StringBuilder("ValueMultiplied{factor=")
                .append(factor)
                .append('}')
                .toString();
    }

    /**
     * Computes source × (factor − 1) under Defaults.mathContext and then applies stepRound. For
     * example, source 100 with factor 1.2 gives 20 before rounding. Factor 1 yields zero, and a
     * factor below 1 yields a negative amount.
     */
    @Override
    public BigDecimal apply(BigDecimal source) {
        return Defaults.Math.stepRound.apply(
                source.multiply(
                        factor.subtract(BigDecimal.ONE, Defaults.mathContext),
                        Defaults.mathContext
                )
        );
    }
}
