/*
 * Replaces the free time of an inclusion with a fixed value and keeps any free distance. The empty
 * and distance-only kinds have no time, so they are returned as the same instance. For example, an
 * override of 900 turns InclusionTimeOnly(300) into InclusionTimeOnly(900). Exhaustive mixed
 * inclusions are rebuilt through InclusionMixedExhaustive.create.
 */
package com.aldera.lib.tariff.quanetro;

import com.aldera.lib.tariff.QuanetroInclusion;
import com.aldera.lib.tariff.functional.Unit;

final class QuanetroInclusionOverrideTime extends QuanetroInclusionOverride {

    /**
     * Used as given; unlike QuanetroInclusionFactory, no negative check happens here.
     */
    private final long freeTimeOverride;

    public QuanetroInclusionOverrideTime(final long freeTimeOverride) {
        this.freeTimeOverride = freeTimeOverride;
    }

    @Override
    public String toString() {
        return "QuanetroInclusionOverrideTime{" +
                "freeTimeOverride=" + freeTimeOverride +
                '}';
    }

    @Override
    public QuanetroInclusion visit(InclusionMixed inclusion, Unit data) {
        return new InclusionMixed(freeTimeOverride, inclusion.getFreeDistance());
    }

    @Override
    public QuanetroInclusion visit(InclusionMixedExhaustive inclusion, Unit data) {
        return InclusionMixedExhaustive.create(freeTimeOverride, inclusion.getFreeDistance());
    }

    @Override
    public QuanetroInclusion visit(InclusionTimeOnly inclusion, Unit data) {
        return new InclusionTimeOnly(freeTimeOverride);
    }

    @Override
    public QuanetroInclusion visit(InclusionDistanceOnly inclusion, Unit data) {
        return inclusion;
    }

    @Override
    public QuanetroInclusion visit(InclusionEmpty inclusion, Unit data) {
        return inclusion;
    }
}
