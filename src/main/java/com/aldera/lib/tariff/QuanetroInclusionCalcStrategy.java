package com.aldera.lib.tariff;

import com.aldera.lib.tariff.quanetro.InclusionMixedExhaustive;
import com.aldera.lib.tariff.util.Objects;

/**
 * This strategy helps to decide what kind of results must be used to calculate price.
 */
public enum QuanetroInclusionCalcStrategy {
    /**
     * Used for any inclusion other than {@link com.aldera.lib.tariff.quanetro.InclusionMixedExhaustive}.
     */
    LINEAR,
    /**
     * Used for {@link com.aldera.lib.tariff.quanetro.InclusionMixedExhaustive}.
     */
    DIFFERENTIAL;

    /**
     * Uses instanceof, so subclasses of InclusionMixedExhaustive also map to DIFFERENTIAL. Every
     * other inclusion maps to LINEAR.
     */
    public static QuanetroInclusionCalcStrategy of(QuanetroInclusion inclusion) {
        return Objects.requireNotNull(inclusion, "inclusion must not be null") instanceof InclusionMixedExhaustive
                ? DIFFERENTIAL
                : LINEAR;
    }
}
