/*
 * Keeps an immutable, ordered array of track inputs and grows it one input at a time. apply sorts
 * an input by type and hands it to acceptInput with a matching predicate and combiner; acceptInput
 * either merges the input into the last element or appends it, and returns a tracker over a newly
 * built array. An idle input merges into a trailing idle input, and a data input merges into a
 * trailing data input with the same geolocation id. An end-of-inclusion input of either kind is
 * dropped when the last element is already of that kind. compacted merges same-geolocation data
 * inputs even across gaps, while computeTotal lazily sums distance, duration and idle time into a
 * cached summary.
 */
package com.aldera.lib.tariff.quanetro;

import com.aldera.lib.tariff.EndOfInclusionTimeTrackInput;
import com.aldera.lib.tariff.EndOfInclusionTrackInput;
import com.aldera.lib.tariff.TrackDataInput;
import com.aldera.lib.tariff.TrackIdleInput;
import com.aldera.lib.tariff.TrackInput;
import com.aldera.lib.tariff.TrackInputs;
import com.aldera.lib.tariff.functional.Function;
import com.aldera.lib.tariff.functional.Option;
import com.aldera.lib.tariff.functional.Predicate;
import com.aldera.lib.tariff.functional.Tuple;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/** Immutable tracker structure for tracking quanetro inputs. */
public final class QuanetroTracker implements Function<TrackInput, QuanetroTracker>, Iterable<TrackInput>, Serializable {

    /**
     * Predicates and combiners each take a pair of (existing element, incoming input). acceptInput
     * passes the tracker's last element as one and the new input as two, so the combiner's result
     * replaces that last element.
     */
    private static final Predicate<Tuple<TrackInput, TrackIdleInput>> idleTailPredicate =
            new Predicate<Tuple<TrackInput, TrackIdleInput>>() {
        @Override
        public boolean test(Tuple<TrackInput, TrackIdleInput> value) {
            return value.one instanceof TrackIdleInput;}};
    /**
     * Matches only when the existing element is a data input with the same geolocation id; a
     * different id makes acceptInput append instead of merge.
     */
    private static final Predicate<Tuple<TrackInput, TrackDataInput>> activityTailPredicate =
            new Predicate<Tuple<TrackInput, TrackDataInput>>() {
        @Override
        public boolean test(Tuple<TrackInput, TrackDataInput> value) {
            final TrackInput one = value.one;
            return one instanceof TrackDataInput &&
                    ((TrackDataInput)one).getGeolocationId() == value.two.getGeolocationId();}};
    private static final Predicate<Tuple<TrackInput, EndOfInclusionTrackInput>> endOfInclusionPredicate =
            new Predicate<Tuple<TrackInput, EndOfInclusionTrackInput>>() {
        @Override
        public boolean test(Tuple<TrackInput, EndOfInclusionTrackInput> value) {
            return value.one instanceof EndOfInclusionTrackInput;}};
    private static final Predicate<Tuple<TrackInput, EndOfInclusionTimeTrackInput>> endOfInclusionTimePredicate =
            new Predicate<Tuple<TrackInput, EndOfInclusionTimeTrackInput>>() {
        @Override
        public boolean test(Tuple<TrackInput, EndOfInclusionTimeTrackInput> value) {
            return value.one instanceof EndOfInclusionTimeTrackInput;}};
    private static final Function<Tuple<TrackInput, TrackIdleInput>, TrackIdleInput> idleTailCombiner =
            new Function<Tuple<TrackInput, TrackIdleInput>, TrackIdleInput>() {
                @Override
                public TrackIdleInput apply(Tuple<TrackInput, TrackIdleInput> value) {
                    return ((TrackIdleInput)value.one).add(value.two);}};
    private static final Function<Tuple<TrackInput, TrackDataInput>, TrackDataInput> activityTailCombiner =
            new Function<Tuple<TrackInput, TrackDataInput>, TrackDataInput>() {
                @Override
                public TrackDataInput apply(Tuple<TrackInput, TrackDataInput> value) {
                    return ((TrackDataInput)value.one).add(value.two);}};
    /**
     * Returns the existing element unchanged, so a repeated end-of-inclusion input is absorbed and
     * the tracker keeps its length; the time variant below works the same way.
     */
    private static final Function<Tuple<TrackInput, EndOfInclusionTrackInput>, EndOfInclusionTrackInput> endOfInclusionCombiner =
            new Function<Tuple<TrackInput, EndOfInclusionTrackInput>, EndOfInclusionTrackInput>() {
                @Override
                public EndOfInclusionTrackInput apply(Tuple<TrackInput, EndOfInclusionTrackInput> value) {
                    return (EndOfInclusionTrackInput)value.one;}};
    private static final Function<Tuple<TrackInput, EndOfInclusionTimeTrackInput>, EndOfInclusionTimeTrackInput> endOfInclusionTimeCombiner =
            new Function<Tuple<TrackInput, EndOfInclusionTimeTrackInput>, EndOfInclusionTimeTrackInput>() {
                @Override
                public EndOfInclusionTimeTrackInput apply(Tuple<TrackInput, EndOfInclusionTimeTrackInput> value) {
                    return (EndOfInclusionTimeTrackInput)value.one;}};

    /** Inputs in the order they were accepted. */
    private final TrackInput[] trackInputs;

    /**
     * Filled lazily by computeTotal. It is transient, so it is not serialized and is rebuilt on
     * first use after deserialization.
     */
    private transient QuanetroTrackerSummary memorizedSummary;

    public QuanetroTracker() {
        this(new TrackInput[0]);}

    private static <T extends TrackInput> QuanetroTracker acceptInput(
            QuanetroTracker t,
            T chunk,
            Predicate<Tuple<TrackInput, T>> predicate,
            Function<Tuple<TrackInput, T>, T> combiner) {

        // For an empty tracker this is -1, but it is only read in the branches that run when at
        // least one input exists.
        final int addIndex = t.trackInputs.length - 1;

        // An empty chunk returns the same tracker instance unchanged.
        if (!chunk.isEmpty()) {
            if (t.trackInputs.length == 0) {
                t = new QuanetroTracker(new TrackInput[]{chunk});
            } else if (predicate.test(new Tuple<TrackInput, T>(t.trackInputs[addIndex], chunk))) {
                // Builds a same-length array: all but the last element are copied and the last
                // slot takes the combined value, so the old tracker's array is never written to.
                final TrackInput[] trackInputs = new TrackInput[t.trackInputs.length];
                System.arraycopy(t.trackInputs, 0, trackInputs, 0, t.trackInputs.length - 1);
                trackInputs[addIndex] = combiner.apply(new Tuple<TrackInput, T>(t.trackInputs[addIndex], chunk));
                t = new QuanetroTracker(trackInputs);
            } else {
                TrackInput[] newInputs = new TrackInput[t.trackInputs.length + 1];
                System.arraycopy(t.trackInputs, 0, newInputs, 0, t.trackInputs.length);
                newInputs[newInputs.length - 1] = chunk;
                t = new QuanetroTracker(newInputs);
            }
        }

        return t;
    }

    /**
     * Keeps the given array itself without copying. acceptInput always passes an array it has just
     * built, which leaves existing trackers unchanged.
     */
    QuanetroTracker(TrackInput[] tailSorted) {
        this.trackInputs = tailSorted;
    }

    public List<TrackInput> compacted() {
        final int length = trackInputs.length;
        if (length >= 2) {
            final TrackInput[] copy = new TrackInput[length];
            // Source and target positions advance together through the prefix. In the prefix loop
            // the assignment runs before the test, so the terminal itself is copied. If there is
            // no terminal, every input is copied and the loop below does nothing.
            int lastSourcePos = 0;
            int lastTargetPos = 0;
            // Inputs up to and including the first inclusion terminal are copied unchanged
            while (lastSourcePos < length &&
                    !TrackInputs.isInclusionTerminal(copy[lastTargetPos ++] = trackInputs[lastSourcePos ++]));
            // prevActivityPos is the copy slot that holds the latest data input. It starts out of
            // range and is read only after prevActivityInput has been set.
            int prevActivityPos = length;
            TrackDataInput prevActivityInput = null;
            // Later data inputs with the same geolocation are merged into the previous data input's slot
            for (int i = lastSourcePos; i < length; i ++) {
                final TrackInput input = trackInputs[i];
                if (input instanceof TrackDataInput) {
                    TrackDataInput newActivityInput = (TrackDataInput)input;
                    // The newer input is passed as one and the earlier as two, so the merged value
                    // comes from newer.add(earlier). It is written back into the earlier input's
                    // slot without advancing lastTargetPos.
                    if (prevActivityInput == null ||
                            !activityTailPredicate.test(Tuple.<TrackInput, TrackDataInput>create(newActivityInput, prevActivityInput))) {
                        copy[lastTargetPos] = newActivityInput;
                        prevActivityPos = lastTargetPos;
                        prevActivityInput = newActivityInput;
                        lastTargetPos ++;
                    } else {
                        newActivityInput = activityTailCombiner.apply(Tuple.<TrackInput, TrackDataInput>create(newActivityInput, prevActivityInput));
                        copy[prevActivityPos] = newActivityInput;
                        prevActivityInput = newActivityInput;
                    }
                } else {
                    // A terminal starts a new run, so the next data input is never merged with one
                    // that came before the terminal.
                    if (TrackInputs.isInclusionTerminal(input)) {
                        prevActivityInput = null;}
                    copy[lastTargetPos] = input;
                    lastTargetPos ++;
                }
            }
            // Merges leave trailing null slots in copy, and filter stops at the first null to drop
            // them.
            return filter(copy);
        } else {
            return toList();
        }
    }

    /**
     * Sums distance and duration over data inputs and idle duration over idle inputs. Other input
     * types add nothing, and an empty tracker yields all zeros. The sums are plain long additions,
     * so they wrap on overflow. The result is computed once under a lock on this tracker and
     * reused afterwards.
     */
    public QuanetroTrackerSummary computeTotal() {
        if (memorizedSummary == null) {
            synchronized (this) {
                if (memorizedSummary == null) {
                    long distanceTotal = 0;
                    long durationTotal = 0;
                    long idleTotal = 0;
                    for (TrackInput input : trackInputs) {
                        if (input instanceof TrackDataInput) {
                            TrackDataInput activityStat = (TrackDataInput) input;
                            distanceTotal += activityStat.getDistanceTotal();
                            durationTotal += activityStat.getDurationTotal();
                        } else if (input instanceof TrackIdleInput) {
                            idleTotal += ((TrackIdleInput) input).getDurationTotal();
                        }
                    }
                    memorizedSummary = new QuanetroTrackerSummary(distanceTotal, durationTotal, idleTotal);
                }
            }}
        return memorizedSummary;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;

        if (o == null || getClass() != o.getClass()) return false;

        QuanetroTracker that = (QuanetroTracker) o;

        // Equality and hashCode compare the input arrays element by element, in order.
        return Arrays.equals(trackInputs, that.trackInputs);
    }

    /**
     * Returns the geolocation id of the earliest data input, or none when the tracker holds no
     * data input.
     */
    public Option<Long> findFirstGeolocationId() {
        Option<Long> out = Option.none();
        for (TrackInput input : trackInputs) {
            if (input instanceof TrackDataInput) {
                out = Option.create(((TrackDataInput)input).getGeolocationId());
                break;
            }
        }
        return out;
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(trackInputs);
    }

    public boolean isEmpty() {
        return trackInputs.length == 0;
    }

    @Override
    public Iterator<TrackInput> iterator() {
        // The iterator is backed by the internal array, and its remove throws
        // UnsupportedOperationException.
        return Arrays.asList(trackInputs).iterator();
    }

    public List<TrackInput> toList() {
        // Returns a fresh, modifiable list, so changes to it do not reach the tracker.
        return new ArrayList<TrackInput>(Arrays.asList(trackInputs));
    }

    @Override
    public String toString() {
        return "QuanetroTracker{trackInputs=" + Arrays.toString(trackInputs) + '}';
    }

    /**
     * Dispatches on runtime type in this order. Any other type, including null, leaves the tracker
     * unchanged and returns this.
     */
    @Override
    public QuanetroTracker apply(TrackInput input) {
        final QuanetroTracker out;

        if (input instanceof TrackDataInput) {
            out = acceptInput(
                    this,
                    (TrackDataInput)input,
                    activityTailPredicate,
                    activityTailCombiner);

        } else if (input instanceof TrackIdleInput) {
            out = acceptInput(
                    this,
                    (TrackIdleInput)input,
                    idleTailPredicate,
                    idleTailCombiner);

        } else if (input instanceof EndOfInclusionTrackInput) {
            out = acceptInput(
                    this,
                    (EndOfInclusionTrackInput)input,
                    endOfInclusionPredicate,
                    endOfInclusionCombiner);

        } else if (input instanceof EndOfInclusionTimeTrackInput) {
            out = acceptInput(
                    this,
                    (EndOfInclusionTimeTrackInput)input,
                    endOfInclusionTimePredicate,
                    endOfInclusionTimeCombiner);

        } else {
            out = this;
        }

        return out;
    }

    /**
     * Copies inputs up to the first null. compacted fills copy from index 0 without gaps, so this
     * trims exactly its unused tail.
     */
    private static List<TrackInput> filter(TrackInput[] inputs) {
        final ArrayList<TrackInput> out = new ArrayList<TrackInput>();
        for (TrackInput input : inputs) {
            if (input == null) {
                break;
            }
            out.add(input);
        }
        return out;
    }
}
