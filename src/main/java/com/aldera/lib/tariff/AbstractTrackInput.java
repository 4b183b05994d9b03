/*
 * Base for track inputs that carry a fixed hint string. The hint is set once in the constructor
 * and returned by a final getter, so subclasses cannot change it. The protected constants are the
 * hint values that the concrete inputs pass to the constructor.
 */
package com.aldera.lib.tariff;

public abstract class AbstractTrackInput implements TrackInput {
    protected static final String emptyHintString = "empty";
    protected static final String endOfInclusionHintString = "endOfInclusion";
    protected static final String endOfInclusionTimeHintString = "endOfInclusionTime";
    protected static final String endOfTrackHintString = "end";
    protected static final String idleHintString = "idle";
    protected static final String overlayHintString = "overlay";
    protected static final String travelHintString = "travel";
    private final String hint;

    public AbstractTrackInput(String hint) {
        this.hint = hint;
    }

    @Override
    public final String getHint() {
        return this.hint;
    }
}
