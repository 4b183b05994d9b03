/*
 * An immutable record of an idle interval holding only a non-negative total duration. Each
 * instance that add or decompose produces goes through create, so a negative duration always makes
 * them throw.
 */
package com.aldera.lib.tariff.builtin;



import com.aldera.lib.tariff.AbstractTrackInput;
import com.aldera.lib.tariff.Defaults;
import com.aldera.lib.tariff.TrackIdleInput;
import com.aldera.lib.tariff.functional.Tuple;

import java.math.BigDecimal;

public class BuiltInTrackIdleInput
        extends AbstractTrackInput
        implements TrackIdleInput {

    private BuiltInTrackIdleInput(long durationTotal) {
        super("idle");
        this.durationTotal = durationTotal;
    }

    /**
     * A zero duration is allowed and gives an empty record.
     */
    static public TrackIdleInput create(long duration) {
        if (duration < 0) {
            throw new IllegalArgumentException("Duration may take only non negative values");
        }
        return new BuiltInTrackIdleInput(duration);
    }

    private final long durationTotal;

    /**
     * The sum is revalidated by create, so a total that comes out negative throws.
     */
    @Override
    public TrackIdleInput add(TrackIdleInput other) {
        return create(getDurationTotal() + other.getDurationTotal());
    }

    /**
     * The factor is not range-checked here. The first part is duration × factor truncated by
     * intValue, and the second part is the remainder, so the two sum to the original. Example:
     * duration 10 with factor 0.35 gives 3 and 7. A factor that makes either part negative, such
     * as 1.5 or −0.1, makes create throw.
     */
    @Override
    public Tuple<TrackIdleInput, TrackIdleInput> decompose(BigDecimal factor) {
        TrackIdleInput first = create(new BigDecimal(getDurationTotal()).multiply(factor, Defaults.mathContext).intValue());
        TrackIdleInput second = create(getDurationTotal() - first.getDurationTotal());
        return Tuple.create(first, second);
    }

    /**
     * Equality requires the exact same class and duration.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        BuiltInTrackIdleInput that = (BuiltInTrackIdleInput) o;

        if (getDurationTotal() != that.getDurationTotal()) return false;

        return true;
    }

    public long getDurationTotal() {
        return durationTotal;
    }

    @Override
    public int hashCode() {
        return (int) (getDurationTotal() ^ (getDurationTotal() >>> 32));
    }

    @Override
    public boolean isEmpty() {
        return durationTotal == 0;
    }

    @Override
    public String toString() {
        return new StringBuilder("BuiltInTrackIdleInput{durationTotal=")
                .append(durationTotal)
                .append('}')
                .toString();
    }
}
