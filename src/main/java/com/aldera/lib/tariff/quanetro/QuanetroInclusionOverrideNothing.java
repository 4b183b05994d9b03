/*
 * Override that changes nothing: every visit returns the inclusion it was given, so apply yields
 * the same instance it received. One instance is created when the class loads. The private
 * constructor leaves getInstance as the way to obtain it, and QuanetroInclusionOverride.nothing
 * returns that instance.
 */
package com.aldera.lib.tariff.quanetro;

import com.aldera.lib.tariff.QuanetroInclusion;
import com.aldera.lib.tariff.functional.Unit;

final class QuanetroInclusionOverrideNothing extends QuanetroInclusionOverride {

    private static final QuanetroInclusionOverride instance = new QuanetroInclusionOverrideNothing();

    private QuanetroInclusionOverrideNothing() {
    }

    public static QuanetroInclusionOverride getInstance() {
        return instance;
    }

    @Override
    public QuanetroInclusion visit(InclusionDistanceOnly inclusion, Unit data) {
        return inclusion;
    }

    @Override
    public QuanetroInclusion visit(InclusionEmpty inclusion, Unit data) {
        return inclusion;
    }

    @Override
    public QuanetroInclusion visit(InclusionMixed inclusion, Unit data) {
        return inclusion;
    }

    @Override
    public QuanetroInclusion visit(InclusionMixedExhaustive inclusion, Unit data) {
        return inclusion;
    }

    @Override
    public QuanetroInclusion visit(InclusionTimeOnly inclusion, Unit data) {
        return inclusion;
    }
}
