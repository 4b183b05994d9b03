/*
 * Builds transfer calculators, each wrapping a V1 or V2 state machine over a final-transfer table
 * and a through-transfer table keyed by (start, end) geolocation pairs. Callers either take an
 * empty calculator or fill a MutableBuilder with priced pairs, a failOnNull flag and a version,
 * then call build. Both machine constructors copy the tables into new maps, so a built calculator
 * is unaffected by later builder changes and one builder can produce several calculators.
 */
package com.aldera.lib.tariff.transfer;

import com.aldera.lib.tariff.ItemType;
import com.aldera.lib.tariff.TransferCalculator;
import com.aldera.lib.tariff.TransferCalculatorBuilder;
import com.aldera.lib.tariff.functional.Tuple;
import com.aldera.lib.tariff.functional.TupleLL;
import com.aldera.lib.tariff.util.Objects;

import java.math.BigDecimal;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Provides methods to build an instance of {@link com.aldera.lib.tariff.TransferCalculator}.
 */
public class TransferCalculatorFactory {
    private TransferCalculatorFactory() {
    }

    /**
     * Prepares a new builder to assemble an instance of {@link com.aldera.lib.tariff.TransferCalculator}.
     * @return a {@link com.aldera.lib.tariff.TransferCalculatorBuilder}
     */
    public static TransferCalculatorBuilder builder() {
        return new MutableBuilder();
    }

    /**
     * Returns an instance of {@link com.aldera.lib.tariff.TransferCalculator} with no mapping
     * and fallback value equal to zero (0).
     *
     * @return a new TransferCalculator
     */
    public static TransferCalculator createEmptyV1() {
        // Both tables are empty and failOnNull is false, so every lookup falls back to zero.
        return TransferCalculatorFactory.createRawV1(Collections.<TupleLL, BigDecimal>emptyMap(), Collections.<TupleLL, BigDecimal>emptyMap(), false);
    }

    /**
    * Returns an instance of {@link com.aldera.lib.tariff.TransferCalculator} with no mapping
    * and fallback value equal to zero (0).
    *
    * @return a new TransferCalculator
    */
    public static TransferCalculator createEmptyV2() {
        return TransferCalculatorFactory.createRawV2(Collections.<TupleLL, BigDecimal>emptyMap(), Collections.<TupleLL, BigDecimal>emptyMap(), false);
    }

    /**
     * Unpacks the nested tuple as (finalTable, (throughTable, failOnNull)).
     */
    static TransferCalculator createRawV1(final Tuple<Map<TupleLL, BigDecimal>, Tuple<Map<TupleLL, BigDecimal>, Boolean>> input) {
        return createRawV1(input.one, input.two.one, input.two.two);
    }

    static TransferCalculator createRawV2(final Tuple<Map<TupleLL, BigDecimal>, Tuple<Map<TupleLL, BigDecimal>, Boolean>> input) {
        return createRawV2(input.one, input.two.one, input.two.two);
    }

    static TransferCalculator createRawV1(final Map<TupleLL, BigDecimal> finalTable, final Map<TupleLL, BigDecimal> throughTable, final boolean failOnNull) {
        return new TransferCalculatorImpl(new TransferFsmImplV1(finalTable, throughTable, failOnNull));
    }

    static TransferCalculator createRawV2(final Map<TupleLL, BigDecimal> finalTable, final Map<TupleLL, BigDecimal> throughTable, final boolean failOnNull) {
        return new TransferCalculatorImpl(new TransferFsmImplV2(finalTable, throughTable, failOnNull));
    }

    /**
     * Accumulates configuration across chained calls; each setter returns this, and build reads
     * whatever has been set by then.
     */
    private static class MutableBuilder implements TransferCalculatorBuilder {
        private final Map<TupleLL, BigDecimal> finalTable = new HashMap<TupleLL, BigDecimal>();
        private final Map<TupleLL, BigDecimal> throughTable = new HashMap<TupleLL, BigDecimal>();
        private boolean failOnNull;
        /**
         * Starts at 1, so a builder never told its version yields a V1 calculator.
         */
        private int version = 1;

        @Override
        public TransferCalculator build() {
            // Any version other than 1 selects V2; only setVersionV1 and setVersionV2 write this
            // field, so it holds 1 or 2.
            if (version != 1)
                return TransferCalculatorFactory.createRawV2(finalTable, throughTable, this.failOnNull);
            else
                return TransferCalculatorFactory.createRawV1(finalTable, throughTable, this.failOnNull);
        }

        @Override
        public TransferCalculatorBuilder setConditionItem(final long startGeolocationId, final long endGeolocationId, final int itemTypeId, final BigDecimal costItem) {
            // A null cost is rejected before the key is built, even when the item type would be
            // ignored.
            final BigDecimal item = Objects.requireNotNull(costItem, "Can not accept null value");
            final TupleLL key = new TupleLL(startGeolocationId, endGeolocationId);
            // Ids matching neither TRANSFER_FINAL nor TRANSFER_THROUGH are silently dropped;
            // repeating a pair for the same type overwrites the earlier cost.
            if (itemTypeId == ItemType.TRANSFER_FINAL.id)
                this.finalTable.put(key, item);
            else if (itemTypeId == ItemType.TRANSFER_THROUGH.id)
                this.throughTable.put(key, item);
            return this;
        }

        @Override
        public TransferCalculatorBuilder setFailOnNull(final boolean failOnNull) {
            // Read only when build runs, so the last call before build wins.
            this.failOnNull = failOnNull;
            return this;
        }

        @Override
        public TransferCalculatorBuilder setVersionV1() {
            this.version = 1;
            return this;
        }

        @Override
        public TransferCalculatorBuilder setVersionV2() {
            this.version = 2;
            return this;
        }
    }
}
