/*
 * Replaces the free distance of an inclusion with a fixed value and keeps any free time. The empty
 * and time-only kinds have no distance, so they are returned as the same instance. For example, an
 * override of 500 turns InclusionMixed(600, 2000) into InclusionMixed(600, 500). Exhaustive mixed
 * inclusions are rebuilt through InclusionMixedExhaustive.create.
 */
package com.aldera.lib.tariff.quanetro;

import com.aldera.lib.tariff.QuanetroInclusion;
import com.aldera.lib.tariff.functional.Unit;

final class QuanetroInclusionOverrideDistance extends QuanetroInclusionOverride {

    /**
     * Used as given; unlike QuanetroInclusionFactory, no negative check happens here.
     */
    private final long distanceMetersOverride;

    public QuanetroInclusionOverrideDistance(final long distanceMetersOverride) {
        this.distanceMetersOverride = distanceMetersOverride;
    }

    @Override
    public String toString() {
        return "QuanetroInclusionOverrideDistance{" +
                "distanceMetersOverride=" + distanceMetersOverride +
                '}';
    }

    @Override
    public QuanetroInclusion visit(InclusionMixed inclusion, Unit data) {
        return new InclusionMixed(inclusion.getFreeTime(), distanceMetersOverride);
    }

    @Override
    public QuanetroInclusion visit(InclusionMixedExhaustive inclusion, Unit data) {
        return InclusionMixedExhaustive.create(inclusion.getFreeTime(), distanceMetersOverride);
    }

    @Override
    public QuanetroInclusion visit(InclusionDistanceOnly inclusion, Unit data) {
        return new InclusionDistanceOnly(distanceMetersOverride);
    }

    @Override
    public QuanetroInclusion visit(InclusionEmpty inclusion, Unit data) {
        return inclusion;
    }

    @Override
    public QuanetroInclusion visit(InclusionTimeOnly inclusion, Unit data) {
        return inclusion;
    }
}
