package com.aldera.lib.tariff;

/**
 * Record about idle interval (no move) of transport
 */
public interface TrackIdleInput extends TrackInput, Decomposable<TrackIdleInput> {

    long getDurationTotal();

    /**
     * In the built-in implementation the sum passes through create, so a negative result is
     * rejected.
     */
    TrackIdleInput add(TrackIdleInput other);
}
