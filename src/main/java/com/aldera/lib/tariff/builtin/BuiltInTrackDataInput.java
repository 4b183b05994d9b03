/*
 * An immutable travel record for one geolocation. It holds total distance and duration together
 * with the accounted part of each. The public create factory enforces accounted ≤ total. add,
 * decompose and splitTimeAndDistance build new instances through the private constructor, and
 * their arithmetic keeps that rule whenever the inputs already keep it. Records can be merged
 * within one geolocation, cut by a fraction in [0..1] into two parts that sum back exactly to the
 * original, or split into a duration-only record and a distance-only record.
 */
package com.aldera.lib.tariff.builtin;



import com.aldera.lib.tariff.AbstractTrackInput;
import com.aldera.lib.tariff.Defaults;
import com.aldera.lib.tariff.TrackDataInput;
import com.aldera.lib.tariff.functional.Tuple;

import java.math.BigDecimal;

public final class BuiltInTrackDataInput
        extends AbstractTrackInput
        implements TrackDataInput {

    /**
     * The constructor skips validation. Only create checks the accounted ≤ total rule.
     */
    private BuiltInTrackDataInput(long geolocationId, long distanceAccounted, long distanceTotal, long durationAccounted, long durationTotal) {
        super("travel");
        this.geolocationId = geolocationId;
        this.distanceAccounted = distanceAccounted;
        this.distanceTotal = distanceTotal;
        this.durationAccounted = durationAccounted;
        this.durationTotal = durationTotal;
    }

    /**
     * Rejects input where accounted distance or duration exceeds its total. Negative values are
     * not rejected.
     */
    static public BuiltInTrackDataInput create(
            long geolocationId,
            long distanceAccounted,
            long distanceTotal,
            long durationAccounted,
            long durationTotal
    ) {
        if (distanceAccounted > distanceTotal || durationAccounted > durationTotal) {
            throw new IllegalArgumentException(
                    String.format(
                            "accounted value must be always less then or equal to corresponding total. " +
                                    "This error  has occurred on the following input: " +
                                    "[geolocationId=%s, distanceAccounted=%s, distanceTotal=%s, durationAccounted=%s, durationTotal=%s]",
                            geolocationId, distanceAccounted, distanceTotal, durationAccounted, durationTotal
                    )
            );
        }
        return new BuiltInTrackDataInput(
                geolocationId,
                distanceAccounted,
                distanceTotal,
                durationAccounted,
                durationTotal
        );
    }

    /**
     * A record with all measures zero, which isEmpty reports as empty.
     */
    static public BuiltInTrackDataInput createEmpty(long geolocationId) {
        return create(geolocationId, 0, 0, 0, 0);
    }

    private final long geolocationId;
    private final long distanceAccounted;
    private final long distanceTotal;
    private final long durationAccounted;
    private final long durationTotal;

    /**
     * The geolocations must match, otherwise the call throws. The four measures are summed field
     * by field: accounted 10/20 plus 5/30 gives accounted 15 of total 50.
     */
    @Override
    public TrackDataInput add(TrackDataInput other) {
        if (other.getGeolocationId() != getGeolocationId()) {
            throw new IllegalArgumentException("Can accept only tracks within my geolocation");
        }
        return new BuiltInTrackDataInput(
                getGeolocationId(),
                getDistanceAccounted() + other.getDistanceAccounted(),
                getDistanceTotal() + other.getDistanceTotal(),
                getDurationAccounted() + other.getDurationAccounted(),
                getDurationTotal() + other.getDurationTotal()
        );
    }

    /**
     * The factor must lie in [0..1]. Each first total is total × factor with the fraction dropped
     * by longValue. The first accounted value is capped at that total, and the second part gets
     * exactly the remainder, so the two parts always add back to the original. Example: distance
     * total 100, accounted 60, factor 0.7 gives a first part of total 70 and accounted 60, and a
     * second part of total 30 and accounted 0.
     */
    @Override
    public Tuple<TrackDataInput, TrackDataInput> decompose(BigDecimal factor) {
        if (factor.compareTo(BigDecimal.ZERO) < 0 || factor.compareTo(BigDecimal.ONE) > 0) {
            throw new IllegalArgumentException(
                    String.format("Decomposition argument must be in [0..1] interval, but received factor=%s", factor)
            );
        }
        long distanceFirstTotal = new BigDecimal(getDistanceTotal()).multiply(factor, Defaults.mathContext).longValue();
        long durationFirstTotal = new BigDecimal(getDurationTotal()).multiply(factor, Defaults.mathContext).longValue();

        // Taking min() keeps the first part's accounted ≤ total. The second part also stays valid:
        // when the cap applies its accounted value is 0, otherwise it is accounted − firstTotal ≤
        // total − firstTotal.
        BuiltInTrackDataInput first = new BuiltInTrackDataInput(
                getGeolocationId(),
                Math.min(distanceFirstTotal, getDistanceAccounted()),
                distanceFirstTotal,
                Math.min(durationFirstTotal, getDurationAccounted()),
                durationFirstTotal
        );
        BuiltInTrackDataInput second = new BuiltInTrackDataInput(
                getGeolocationId(),
                getDistanceAccounted() - first.getDistanceAccounted(),
                getDistanceTotal() - first.getDistanceTotal(),
                getDurationAccounted() - first.getDurationAccounted(),
                getDurationTotal() - first.getDurationTotal()
        );
        return Tuple.create(first, second);
    }

    /**
     * Instances are equal only if they have the exact same class and all five fields match,
     * including the geolocation id.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        BuiltInTrackDataInput that = (BuiltInTrackDataInput) o;

        if (getGeolocationId() != that.getGeolocationId()) return false;
        if (getDistanceAccounted() != that.getDistanceAccounted()) return false;
        if (getDistanceTotal() != that.getDistanceTotal()) return false;
        if (getDurationAccounted() != that.getDurationAccounted()) return false;
        if (getDurationTotal() != that.getDurationTotal()) return false;

        return true;
    }

    /**
     * Accounted part of the distance travelled
     */
    public long getDistanceAccounted() {
        return distanceAccounted;
    }

    /**
     * Distance travelled
     */
    public long getDistanceTotal() {
        return distanceTotal;
    }

    /**
     * Accounted part of the movement time
     */
    public long getDurationAccounted() {
        return durationAccounted;
    }

    /**
     * Movement time
     */
    public long getDurationTotal() {
        return durationTotal;
    }

    public long getGeolocationId() {
        return geolocationId;
    }

    /**
     * Each long is folded into 32 bits by XOR-ing its high and low halves, then the fields are
     * combined with multiplier 31 in the same order equals checks them.
     */
    @Override
    public int hashCode() {
        int result = (int) (getGeolocationId() ^ (getGeolocationId() >>> 32));
        result = 31 * result + (int) (getDistanceAccounted() ^ (getDistanceAccounted() >>> 32));
        result = 31 * result + (int) (getDistanceTotal() ^ (getDistanceTotal() >>> 32));
        result = 31 * result + (int) (getDurationAccounted() ^ (getDurationAccounted() >>> 32));
        result = 31 * result + (int) (getDurationTotal() ^ (getDurationTotal() >>> 32));
        return result;
    }

    /**
     * Only the four measures decide emptiness. The geolocation id is ignored, so an all-zero
     * record of any geolocation is empty.
     */
    @Override
    public boolean isEmpty() {
        return getDistanceAccounted() == 0
                && getDistanceTotal() == 0
                && getDurationAccounted() == 0
                && getDurationTotal() == 0;
    }

    /**
     * The first record keeps only the duration fields and the second only the distance fields,
     * both with the same geolocation. Both are valid because each of them copies a valid pair.
     */
    @Override
    public Tuple<TrackDataInput, TrackDataInput> splitTimeAndDistance() {
        return Tuple.createM(
                new BuiltInTrackDataInput(geolocationId, 0, 0, durationAccounted, durationTotal),
                new BuiltInTrackDataInput(geolocationId, distanceAccounted, distanceTotal, 0, 0)
        );
    }

    @Override
    public String toString() {
        return new StringBuilder("BuiltInTrackDataInput{geolocationId=")
                .append(geolocationId)
                .append(", distanceAccounted=")
                .append(distanceAccounted)
                .append(", distanceTotal=")
                .append(distanceTotal)
                .append(", durationAccounted=")
                .append(durationAccounted)
                .append(", durationTotal=")
                .append(durationTotal)
                .append('}')
                .toString();
    }
}
