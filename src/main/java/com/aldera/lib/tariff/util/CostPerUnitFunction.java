/*
 * Prices a quantity at a fixed unit cost. apply multiplies the quantity by unitCost under
 * Defaults.mathContext, rounds the result with Defaults.Math.stepRound, and returns the rounded
 * cost paired with the unchanged quantity. ZERO is a shared instance with a unit cost of zero.
 */
package com.aldera.lib.tariff.util;

import com.aldera.lib.tariff.Defaults;
import com.aldera.lib.tariff.functional.Function;
import com.aldera.lib.tariff.functional.Tuple;

import java.io.Serializable;
import java.math.BigDecimal;

public final class CostPerUnitFunction implements Function<BigDecimal, Tuple<BigDecimal, BigDecimal>>, Serializable {

    public static final CostPerUnitFunction ZERO = new CostPerUnitFunction(BigDecimal.ZERO);

    private final BigDecimal unitCost;

    public CostPerUnitFunction(final BigDecimal unitCost) {
        this.unitCost = unitCost;
    }

    @Override
    public Tuple<BigDecimal, BigDecimal> apply(final BigDecimal unitPart) {
        return Tuple.create(Defaults.Math.stepRound.apply(unitPart.multiply(unitCost, Defaults.mathContext)), unitPart);
    }
}
