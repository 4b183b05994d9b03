/*
 * Final singleton track input with the "end" hint that is never empty. equals requires the exact
 * class EndOfTrackInput. Every instance returns the same fixed hash, so equal objects hash alike.
 * readResolve returns the shared instance in place of a deserialized copy.
 */
package com.aldera.lib.tariff;

public final class EndOfTrackInput extends AbstractTrackInput {
    private static final EndOfTrackInput instance = new EndOfTrackInput();

    private EndOfTrackInput() {
        super(AbstractTrackInput.endOfTrackHintString);
    }

    public static TrackInput getInstance() {
        return instance;
    }

    @Override
    public int hashCode() {
        return 699857950;
    }

    @Override
    public String toString() {
        return "EndOfTrackInput{}";
    }

    @Override
    public boolean isEmpty() {
        return false;
    }

    protected Object readResolve() {
        return getInstance();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj != null && EndOfTrackInput.class == obj.getClass();
    }
}
