package com.aldera.lib.tariff;

import java.math.BigDecimal;

/**
 * Builder for {@link TransferCalculator}.
 */
public interface TransferCalculatorBuilder {

    /**
     * Version selectors without arguments; the version is chosen by which setter is called.
     */
    TransferCalculatorBuilder setVersionV1();
    TransferCalculatorBuilder setVersionV2();

    /**
     * Adds transfer condition item
     *
     * @return this builder
     */
    TransferCalculatorBuilder setConditionItem(
            long idTT,
            long idTO,
            int level,
            BigDecimal value
    );

    /**
     * Controls the builder's failOnNull setting for the calculator it builds.
     */
    TransferCalculatorBuilder setFailOnNull(boolean failOnNull);

    TransferCalculator build();
}
