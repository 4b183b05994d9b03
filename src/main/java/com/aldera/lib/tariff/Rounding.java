/*
 * Factories for functions that snap a value to a multiple of a step. byFactor takes the step's
 * absolute value, divides by it, rounds the quotient to an integer and multiplies back, all within
 * DECIMAL128. A null step throws NullPointerException and a zero step throws
 * IllegalArgumentException when the function is created, not when it is applied. noOp returns
 * values unchanged.
 */
package com.aldera.lib.tariff;

import com.aldera.lib.tariff.functional.Function;
import com.aldera.lib.tariff.functional.Functions;

import java.math.BigDecimal;
import java.math.MathContext;
import java.math.RoundingMode;

public abstract class Rounding {
    private static final MathContext DEFAULT_MATH_CONTEXT = MathContext.DECIMAL128;

    private Rounding() {
    }

    public static Function<BigDecimal, BigDecimal> byFactor(BigDecimal factor) {
        if (factor == null) {
            throw new NullPointerException("Factor value must be specified");
        } else if (factor.compareTo(BigDecimal.ZERO) != 0) {
            final BigDecimal abs = factor.abs();
            return new Function<BigDecimal, BigDecimal>() {

                @Override
                public BigDecimal apply(BigDecimal value) {
                    // The quotient is rounded toward positive infinity. With step 0.5, 2.1 becomes
                    // 2.5 and -2.1 becomes -2.0; a step of -0.5 behaves the same as 0.5.
                    return abs.multiply(value.divide(abs, Rounding.DEFAULT_MATH_CONTEXT).setScale(0, RoundingMode.CEILING), Rounding.DEFAULT_MATH_CONTEXT);
                }
            };
        } else {
            throw new IllegalArgumentException("Factor value must be not equal to 0");
        }
    }

    public static Function<BigDecimal, BigDecimal> noOp() {
        return Functions.identity();
    }

    public static Function<BigDecimal, BigDecimal> byFactor(BigDecimal factor, final boolean isRoundingDown) {
        if (factor == null) {
            throw new NullPointerException("Factor value must be specified");
        } else if (factor.compareTo(BigDecimal.ZERO) != 0) {
            final BigDecimal abs = factor.abs();
            return new Function<BigDecimal, BigDecimal>() {

                @Override
                public BigDecimal apply(BigDecimal value) {
                    // DOWN truncates toward zero: with step 0.5, 2.9 becomes 2.5 where CEILING
                    // gives 3.0, while -2.9 becomes -2.5 under either mode.
                    return abs.multiply(value.divide(abs, Rounding.DEFAULT_MATH_CONTEXT).setScale(0, isRoundingDown ? RoundingMode.DOWN : RoundingMode.CEILING), Rounding.DEFAULT_MATH_CONTEXT);
                }
            };
        } else {
            throw new IllegalArgumentException("Factor value must be not equal to 0");
        }
    }
}
