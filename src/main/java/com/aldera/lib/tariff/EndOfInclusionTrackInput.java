/*
 * Final singleton track input with the "endOfInclusion" hint that reports itself as not empty.
 * equals treats every EndOfInclusionTrackInput as equal, and hashCode is the constant 1 held in
 * the marker field, which keeps hashing consistent with that equality. readResolve replaces
 * deserialized copies with the shared instance.
 */
package com.aldera.lib.tariff;

public final class EndOfInclusionTrackInput extends AbstractTrackInput {
    private static final EndOfInclusionTrackInput instance = new EndOfInclusionTrackInput();
    private final transient int marker = 1;

    private EndOfInclusionTrackInput() {
        super(AbstractTrackInput.endOfInclusionHintString);
    }

    public static TrackInput getInstance() {
        return instance;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EndOfInclusionTrackInput)) {
            return false;
        }
        return true;
    }

    protected Object readResolve() {
        return getInstance();
    }

    @Override
    public int hashCode() {
        return this.marker;
    }

    @Override
    public boolean isEmpty() {
        return false;
    }

    @Override
    public String toString() {
        return "EndOfInclusionTrackInput{}";
    }
}
