/*
 * Shared constants and small function objects for tariff arithmetic. They cover unit conversions
 * between meters and kilometers and between milliseconds, seconds and minutes, a fold step that
 * sums explanation amounts, sign predicates, and percentage and 0.01-step rounding. Every decimal
 * operation here uses the DECIMAL128 context held in mathContext. The static initializer fills the
 * three unit constants. The Projection functions read those constants only when applied, not when
 * created.
 */
package com.aldera.lib.tariff;

import com.aldera.lib.tariff.functional.BinaryFunction;
import com.aldera.lib.tariff.functional.Function;
import com.aldera.lib.tariff.functional.Functions;
import com.aldera.lib.tariff.functional.Option;
import com.aldera.lib.tariff.functional.Predicate;

import java.math.BigDecimal;
import java.math.MathContext;

public class Defaults {
    public static final BigDecimal metersInKilometer;
    public static final BigDecimal millisecondsInMinute;
    public static final BigDecimal secondsInMinute;
    public static final MathContext mathContext = MathContext.DECIMAL128;

    public static final class Collectors {
        public static BinaryFunction<BigDecimal, ExplanationItem, BigDecimal> explanationValue = new BinaryFunction<BigDecimal, ExplanationItem, BigDecimal>() {

            @Override
            public BigDecimal apply(BigDecimal bigDecimal, ExplanationItem explanationItem) {
                // Adds one item's amount to the running total: a total of 10.50 and an item of
                // 2.25 give 12.75.
                return bigDecimal.add(explanationItem.getAmount(), Defaults.mathContext);
            }
        };

        private Collectors() {
        }
    }

    public static final class Predicates {
        public static final Predicate<? super Number> isNonNegative = new Predicate<Number>() {

            @Override
            public boolean test(Number number) {
                // Numbers that are not BigDecimal are converted through their string form, which
                // keeps the printed digits, so a Double 0.1 becomes exactly 0.1. A null number
                // throws NullPointerException, and a NaN or infinite double makes the constructor
                // throw NumberFormatException.
                BigDecimal bigDecimal = number instanceof BigDecimal ? (BigDecimal) number : new BigDecimal(number.toString());
                // compareTo ignores scale, so 0.00 counts as non-negative just like 0.
                return bigDecimal.compareTo(BigDecimal.ZERO) >= 0;
            }
        };
        public static final Predicate<BigDecimal> isNotZero = new Predicate<BigDecimal>() {

            @Override
            public boolean test(BigDecimal bigDecimal) {
                // compareTo ignores scale, so 0.00 is treated as zero; equals(BigDecimal.ZERO)
                // would report it as non-zero.
                return bigDecimal.compareTo(BigDecimal.ZERO) != 0;
            }
        };

        private Predicates() {
        }
    }

    public static final class Projection {
        public static final Function<BigDecimal, Long> kilometersToMeters = new Function<BigDecimal, Long>() {

            @Override
            public Long apply(BigDecimal bigDecimal) {
                // longValue drops the fraction: 1.2345 km gives 1234.5 m, which is returned as
                // 1234.
                return bigDecimal.multiply(Defaults.metersInKilometer, Defaults.mathContext).longValue();
            }
        };
        public static final Function<Long, BigDecimal> metersToKilometers = new Function<Long, BigDecimal>() {

            @Override
            public BigDecimal apply(Long l) {
                // Dividing within DECIMAL128 keeps non-terminating quotients from throwing. For
                // example, 1500 m gives 1.5 km.
                return new BigDecimal(l.longValue()).divide(Defaults.metersInKilometer, Defaults.mathContext);
            }
        };
        public static final Function<Long, BigDecimal> millisecondsToMinutes = new Function<Long, BigDecimal>() {

            @Override
            public BigDecimal apply(Long l) {
                // 90000 ms divided by 60000 gives 1.5 minutes.
                return new BigDecimal(l.longValue()).divide(Defaults.millisecondsInMinute, Defaults.mathContext);
            }
        };
        public static final Function<BigDecimal, Long> minutesToSeconds = new Function<BigDecimal, Long>() {

            @Override
            public Long apply(BigDecimal bigDecimal) {
                // Truncates to whole seconds: 1.51 minutes is 90.6 s, which is returned as 90.
                return bigDecimal.multiply(Defaults.secondsInMinute, Defaults.mathContext).longValue();
            }
        };
        /**
         * Converts through whole seconds first, so sub-second parts are lost: 1.51 minutes becomes
         * 90 s and then 90000 ms, not 90600.
         */
        public static final Function<BigDecimal, Long> minutesToMilliseconds = Functions.andThen(minutesToSeconds, new Function<Long, Long>() {

            @Override
            public Long apply(Long l) {
                return Long.valueOf(l.longValue() * Math.thousand.longValue());
            }
        });
        public static final Function<Long, BigDecimal> secondsToMinutes = new Function<Long, BigDecimal>() {

            @Override
            public BigDecimal apply(Long l) {
                // 90 s gives 1.5 minutes. 100 s gives 1.666…, rounded to 34 significant digits.
                return new BigDecimal(l.longValue()).divide(Defaults.secondsInMinute, Defaults.mathContext);
            }
        };
        public static final Function<ExplanationItem, BigDecimal> toAmount = new Function<ExplanationItem, BigDecimal>() {

            @Override
            public BigDecimal apply(ExplanationItem explanationItem) {
                return explanationItem.getAmount();
            }
        };

        private Projection() {
        }
    }

    static {
        // The same instance of 60 serves as secondsInMinute and as the base of
        // millisecondsInMinute (60 × 1000 = 60000). Reading Math.thousand here initializes the
        // nested Math class first.
        BigDecimal bigDecimal = new BigDecimal(60);
        secondsInMinute = bigDecimal;
        millisecondsInMinute = bigDecimal.multiply(Math.thousand, mathContext);
        metersInKilometer = new BigDecimal(1000);
    }

    public static final class Math {
        public static final BigDecimal hundred = new BigDecimal(100);
        public static final BigDecimal thousand = new BigDecimal(1000);
        public static final Option<BigDecimal> zeroOpt = Option.create(BigDecimal.ZERO);
        /**
         * Rounds up, toward positive infinity, to a multiple of 0.01: 12.341 becomes 12.35 and
         * -12.349 becomes -12.34.
         */
        public static final Function<BigDecimal, BigDecimal> stepRound = Rounding.byFactor(new BigDecimal("0.01"));
        public static final BinaryFunction<BigDecimal, BigDecimal, BigDecimal> percentOf = new BinaryFunction<BigDecimal, BigDecimal, BigDecimal>() {

            @Override
            public BigDecimal apply(BigDecimal amount, BigDecimal percent) {
                // The percent is first divided by 100: an amount of 250 at 12 percent gives 250 ×
                // 0.12 = 30.00.
                return amount.multiply(percent.divide(Math.hundred, Defaults.mathContext), Defaults.mathContext);
            }
        };
    }
}
