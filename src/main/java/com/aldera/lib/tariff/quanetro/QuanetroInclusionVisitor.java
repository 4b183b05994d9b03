package com.aldera.lib.tariff.quanetro;

/**
 * @param <I> user data type for input
 * @param <O> user data type for output
 */
public interface QuanetroInclusionVisitor<I, O> {

    /**
     * One method per concrete inclusion kind. A new kind needs a method here and in every visitor,
     * including each override.
     */
    O visit(InclusionMixed inclusion, I data);

    O visit(InclusionMixedExhaustive inclusion, I data);

    O visit(InclusionTimeOnly inclusion, I data);

    O visit(InclusionDistanceOnly inclusion, I data);

    O visit(InclusionEmpty inclusion, I data);
}
