/*
 * A BigDecimal-to-BigDecimal function paired with the factor it was built from.
 */
package com.aldera.lib.tariff;

import com.aldera.lib.tariff.functional.Function;

import java.math.BigDecimal;

public interface Value extends Function<BigDecimal, BigDecimal> {

    /**
     * Constant with factor zero that maps every input, including a large one, to zero.
     */
    Value ZERO = new Value() {
        @Override
        public BigDecimal getFactor() {
            return BigDecimal.ZERO;
        }

        @Override
        public BigDecimal apply(BigDecimal bigDecimal) {
            return BigDecimal.ZERO;
        }
    };

    BigDecimal getFactor();
}
