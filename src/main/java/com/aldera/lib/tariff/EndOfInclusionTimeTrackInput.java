/*
 * Singleton track input with the "endOfInclusionTime" hint that is never empty. equals uses
 * instanceof, so any instance of this non-final class or of a subclass counts as equal. hashCode
 * returns the constant 1 from the marker field, so equal objects always hash alike. readResolve
 * maps deserialized copies back to the singleton.
 */
package com.aldera.lib.tariff;

public class EndOfInclusionTimeTrackInput extends AbstractTrackInput {
    private static final EndOfInclusionTimeTrackInput instance = new EndOfInclusionTimeTrackInput();
    private final transient int marker = 1;

    private EndOfInclusionTimeTrackInput() {
        super(AbstractTrackInput.endOfInclusionTimeHintString);
    }

    public static TrackInput getInstance() {
        return instance;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EndOfInclusionTimeTrackInput)) {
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
        return "EndOfInclusionTimeTrackInput{}";
    }
}
