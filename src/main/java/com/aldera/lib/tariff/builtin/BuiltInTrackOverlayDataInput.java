/*
 * A marker travel record that carries only a geolocation id and no measures: it reports zero for
 * every distance and duration. Unlike a zero BuiltInTrackDataInput, it never counts as empty. It
 * cannot be added to or decomposed.
 */
package com.aldera.lib.tariff.builtin;



import com.aldera.lib.tariff.AbstractTrackInput;
import com.aldera.lib.tariff.TrackDataInput;
import com.aldera.lib.tariff.functional.Tuple;

import java.math.BigDecimal;

public final class BuiltInTrackOverlayDataInput
        extends AbstractTrackInput
        implements TrackDataInput {

    private BuiltInTrackOverlayDataInput(long geolocationId) {
        super("overlay");
        this.geolocationId = geolocationId;
    }

    /**
     * No validation is needed because only an id is stored.
     */
    static public BuiltInTrackOverlayDataInput create(long geolocationId) {
        return new BuiltInTrackOverlayDataInput(geolocationId);
    }

    private final long geolocationId;

    /**
     * Always throws, whatever the argument is.
     */
    @Override
    public TrackDataInput add(TrackDataInput other) {
        throw new UnsupportedOperationException(
                String.format("Impossible to add something to %s", BuiltInTrackOverlayDataInput.class.getCanonicalName())
        );
    }

    /**
     * Always throws, for every factor.
     */
    @Override
    public Tuple<TrackDataInput, TrackDataInput> decompose(BigDecimal factor) {
        throw new UnsupportedOperationException(
                String.format("Impossible to decompose something to %s", BuiltInTrackOverlayDataInput.class.getCanonicalName())
        );
    }

    /**
     * Two overlays are equal when their geolocation ids match, because no other state exists.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        BuiltInTrackOverlayDataInput that = (BuiltInTrackOverlayDataInput) o;

        if (geolocationId != that.geolocationId) return false;

        return true;
    }

    @Override
    public long getDistanceAccounted() {
        return 0;
    }

    @Override
    public long getDistanceTotal() {
        return 0;
    }

    @Override
    public long getDurationAccounted() {
        return 0;
    }

    @Override
    public long getDurationTotal() {
        return 0;
    }

    public long getGeolocationId() {
        return geolocationId;
    }

    @Override
    public int hashCode() {
        return (int) (geolocationId ^ (geolocationId >>> 32));
    }

    /**
     * Always false, even though every measure is zero, so the overlay still counts as an input
     * wherever emptiness is checked.
     */
    @Override
    public boolean isEmpty() {
        return false;
    }

    /**
     * Returns this same instance in both positions, because there are no time or distance fields
     * to separate.
     */
    @Override
    public Tuple<TrackDataInput, TrackDataInput> splitTimeAndDistance() {
        return Tuple.createM(this, this);
    }

    @Override
    public String toString() {
        return new StringBuilder("BuiltInTrackOverlayDataInput{geolocationId=")
                .append(geolocationId)
                .append('}')
                .toString();
    }
}
