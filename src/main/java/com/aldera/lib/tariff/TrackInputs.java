/*
 * Static helper for classifying TrackInput values; it has no state and cannot be instantiated.
 */
package com.aldera.lib.tariff;

public final class TrackInputs {

    /**
     * A null input gives false, because instanceof never matches null.
     */
    public static boolean isInclusionTerminal(TrackInput input) {
        return input instanceof EndOfInclusionTrackInput
                || input instanceof EndOfInclusionTimeTrackInput;
    }

    private TrackInputs() {
    }
}
