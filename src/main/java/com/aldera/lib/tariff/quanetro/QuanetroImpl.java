/*
 * Applies edits and tracking events to immutable fare states through the shared fsm. Each edit
 * copies the given state with one field replaced, then runs the copy through fsm.apply with an
 * empty input so that derived amounts are recomputed. Tracking methods instead feed a track input
 * to the fsm directly. Some inputs change nothing: an option already present or absent, no address
 * left to remove, a non-positive idle tick, or track data that reports itself empty. These return
 * the same state without calling the fsm. updateTrack rebuilds from a fresh tracker and replays
 * every input. A second instance using fsm.fixedCostQuanetroFsm() is built lazily and reused.
 */
package com.aldera.lib.tariff.quanetro;

import com.aldera.lib.tariff.EmptyInput;
import com.aldera.lib.tariff.Quanetro;
import com.aldera.lib.tariff.QuanetroFsm;
import com.aldera.lib.tariff.QuanetroFsmState;
import com.aldera.lib.tariff.QuanetroFsmStateBuilder;
import com.aldera.lib.tariff.QuanetroInclusion;
import com.aldera.lib.tariff.QuanetroInclusionCalcStrategy;
import com.aldera.lib.tariff.TrackInput;
import com.aldera.lib.tariff.builtin.BuiltInTrackDataInput;
import com.aldera.lib.tariff.builtin.BuiltInTrackIdleInput;
import com.aldera.lib.tariff.functional.Function;
import com.aldera.lib.tariff.functional.Functions;
import com.aldera.lib.tariff.functional.Option;
import com.aldera.lib.tariff.util.Objects;

import java.math.BigDecimal;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

final class QuanetroImpl implements Quanetro {

    /**
     * Maps a geolocation id to the inclusion used when a state has no inclusion overrides. It is
     * handed to the initial state builder and consulted again by updateTrack.
     */
    private final Function<Long, QuanetroInclusion> inclusionInference;

    /**
     * Maps a geolocation id to an optional cost threshold. Here it is only passed to the initial
     * state builder.
     */
    private final Function<Long, Option<BigDecimal>> costThresholdInference;

    /**
     * Transition function that produces every result except the unchanged-state shortcuts.
     */
    private final QuanetroFsm fsm;

    /**
     * Geolocation id given to each new initial state builder and copied into the fixed-cost
     * instance.
     */
    private final long mainGeolocationId;

    /**
     * Stays null until getOrCreateFixedCostAgent first runs; after that it holds the one instance
     * that method returns.
     */
    private Quanetro fixedCostAgent;

    QuanetroImpl(
            Function<Long, QuanetroInclusion> inclusionInference,
            Function<Long, Option<BigDecimal>> costThresholdInference,
            QuanetroFsm fsm,
            long mainGeolocationId) {

        this.inclusionInference = inclusionInference;
        this.fsm = fsm;
        this.mainGeolocationId = mainGeolocationId;
        this.costThresholdInference = costThresholdInference;
    }

    /**
     * The null check is repeated while holding this instance's lock, so concurrent first calls
     * create the agent only once. The agent pairs the zero-inclusion inference and a threshold
     * function built from an empty map with the fixed-cost fsm from the shared one.
     */
    private Quanetro getOrCreateFixedCostAgent() {
        if (fixedCostAgent == null) {
            synchronized (this) {
                if (fixedCostAgent == null) {
                    fixedCostAgent = new QuanetroImpl(
                            new QuanetroBuilder.ZeroInclusionInference(),
                            Functions.wrapMapAsFunction(Collections.<Long, BigDecimal>emptyMap()),
                            fsm.fixedCostQuanetroFsm(),
                            mainGeolocationId);
                }
            }
        }
        return fixedCostAgent;
    }

    /**
     * Copies every field of the state unchanged except the additional-address count. The copy then
     * goes through the fsm so that amounts depending on the count are recomputed. Both
     * addAdditionalAddress and removeAdditionalAddress go through here.
     */
    private QuanetroFsmState updateAdditionalAddressCount(QuanetroFsmState state, int newAdditionalAddressesCount) {
        QuanetroFsmState newState = new QuanetroFsmStateImpl(
                state.getExplanations(),
                state.getTracker(),
                state.getInclusion(),
                state.getInclusionCalcStrategy(),
                state.getTotalAmount(),
                state.getSubmissionBaseCost(),
                state.getSubmissionPathCost(),
                state.getTransferFinal(),
                state.getTransferThrough(),
                state.getDispatcherCorrection(),
                state.getDriverCorrection(),
                state.getBonus(),
                state.getDiscount(),
                state.getModifier(),
                state.getIdleBeforeSeat(),
                state.getCostThreshold(),
                state.getOptions(),
                state.getStaticOptions(),
                state.getInitialGeolocationId(),
                newAdditionalAddressesCount,
                state.isFinal(),
                state.seekIdle(),
                state.isHasInclusionOverrides());

        // The empty input carries no track data; it only makes the fsm re-evaluate the copied
        // state.
        return fsm.apply(newState, EmptyInput.getInstance());
    }

    /**
     * Like updateAdditionalAddressCount, but it replaces the options with an unmodifiable view of
     * newOptions. The callers pass a freshly built HashSet that they do not keep, so nothing else
     * changes the set afterwards.
     */
    private QuanetroFsmState updateOptions(QuanetroFsmState state, Set<Long> newOptions) {
        QuanetroFsmState resultState = new QuanetroFsmStateImpl(
                state.getExplanations(),
                state.getTracker(),
                state.getInclusion(),
                state.getInclusionCalcStrategy(),
                state.getTotalAmount(),
                state.getSubmissionBaseCost(),
                state.getSubmissionPathCost(),
                state.getTransferFinal(),
                state.getTransferThrough(),
                state.getDispatcherCorrection(),
                state.getDriverCorrection(),
                state.getBonus(),
                state.getDiscount(),
                state.getModifier(),
                state.getIdleBeforeSeat(),
                state.getCostThreshold(),
                Collections.unmodifiableSet(newOptions),
                state.getStaticOptions(),
                state.getInitialGeolocationId(),
                state.getAdditionalAddresses(),
                state.isFinal(),
                state.seekIdle(),
                state.isHasInclusionOverrides());

        return fsm.apply(resultState, EmptyInput.getInstance());
    }

    @Override
    public QuanetroFsmState addAdditionalAddress(QuanetroFsmState state) {
        // No upper bound is checked; a count of 2 becomes 3.
        return updateAdditionalAddressCount(state, state.getAdditionalAddresses() + 1);
    }

    @Override
    public QuanetroFsmState addOption(QuanetroFsmState state, long option) {
        // Copies the options into a new set so that the set held by the given state is never
        // modified.
        Set<Long> newOptionsSet = new HashSet<>();
        newOptionsSet.addAll(state.getOptions());
        // add returns false when the option is already present. The same state instance is then
        // returned and the fsm is not run.
        if (newOptionsSet.add(option)) {
            return updateOptions(state, newOptionsSet);
        } else {
            return state;
        }
    }

    @Override
    public Quanetro fixedCostQuanetro() {
        // The first call creates the agent; every later call returns that same instance.
        return getOrCreateFixedCostAgent();
    }

    @Override
    public QuanetroFsmStateBuilder newInitialStateBuilder() {
        // Each call returns a new builder carrying this instance's geolocation id, both inference
        // functions and the fsm.
        return new QuanetroFsmStateBuilderImpl(
                mainGeolocationId,
                inclusionInference,
                costThresholdInference,
                fsm);
    }

    @Override
    public QuanetroFsmState removeAdditionalAddress(QuanetroFsmState state) {
        // A count of 0 gives -1, which is rejected, so the state is returned as it is; a count of
        // 3 becomes 2.
        int candidateNewCount = state.getAdditionalAddresses() - 1;
        if (candidateNewCount >= 0) {
            return updateAdditionalAddressCount(state, candidateNewCount);
        } else {
            return state;
        }
    }

    @Override
    public QuanetroFsmState removeDriverCorrection(QuanetroFsmState state) {
        // Sets the driver correction to zero through updateDriverCorrection, so the fsm recomputes
        // the totals.
        return updateDriverCorrection(state, BigDecimal.ZERO);
    }

    @Override
    public QuanetroFsmState removeOption(QuanetroFsmState state, long option) {
        Set<Long> newOptionsSet = new HashSet<>();
        newOptionsSet.addAll(state.getOptions());
        // remove returns false when the option is absent; the unchanged state is then returned
        // without running the fsm.
        if (newOptionsSet.remove(option)) {
            return updateOptions(state, newOptionsSet);
        } else {
            return state;
        }
    }

    @Override
    public QuanetroFsmState trackDistanceAndTime(QuanetroFsmState fsmState,
                                                  long distanceAccounted, long distanceTotal,
                                                  long durationAccounted, long durationTotal) {
        // Delegates to the six-argument overload with a geolocation id of 0L.
        return trackDistanceAndTime(
                fsmState,
                0L,
                distanceAccounted,
                distanceTotal,
                durationAccounted,
                durationTotal);
    }

    @Override
    public QuanetroFsmState trackIdle(QuanetroFsmState state, long idleTimeTick) {
        // A tick of zero or less is ignored and the identical state is returned. A positive tick
        // becomes an idle input for the fsm.
        if (idleTimeTick > 0) {
            TrackInput event = BuiltInTrackIdleInput.create(idleTimeTick);
            return fsm.apply(state, event);
        } else {
            return state;
        }
    }

    @Override
    public QuanetroFsmState trackDistanceAndTime(QuanetroFsmState state,
                                                  long geolocationId,
                                                  long distanceAccounted, long distanceTotal,
                                                  long durationAccounted, long durationTotal) {
        // All five values go into one data input. When that input reports itself empty, the fsm is
        // skipped and the given state is returned.
        TrackInput event = BuiltInTrackDataInput.create(geolocationId, distanceAccounted, distanceTotal, durationAccounted, durationTotal);
        if (!event.isEmpty()) {
            return fsm.apply(state, event);
        } else {
            return state;
        }
    }

    @Override
    public QuanetroFsmState updateDriverCorrection(QuanetroFsmState state, BigDecimal newValue) {
        // Replaces only the driver correction with newValue as given, then re-evaluates with an
        // empty input.
        QuanetroFsmState newState = new QuanetroFsmStateImpl(
                state.getExplanations(),
                state.getTracker(),
                state.getInclusion(),
                state.getInclusionCalcStrategy(),
                state.getTotalAmount(),
                state.getSubmissionBaseCost(),
                state.getSubmissionPathCost(),
                state.getTransferFinal(),
                state.getTransferThrough(),
                state.getDispatcherCorrection(),
                newValue,
                state.getBonus(),
                state.getDiscount(),
                state.getModifier(),
                state.getIdleBeforeSeat(),
                state.getCostThreshold(),
                state.getOptions(),
                state.getStaticOptions(),
                state.getInitialGeolocationId(),
                state.getAdditionalAddresses(),
                state.isFinal(),
                state.seekIdle(),
                state.isHasInclusionOverrides());

        return fsm.apply(newState, EmptyInput.getInstance());
    }

    @Override
    public QuanetroFsmState updateFinalTransfer(QuanetroFsmState state, BigDecimal transfer) {
        // Replaces only the final transfer. A null transfer fails in Objects.requireNotNull before
        // any state is built.
        QuanetroFsmState newState = new QuanetroFsmStateImpl(
                state.getExplanations(),
                state.getTracker(),
                state.getInclusion(),
                state.getInclusionCalcStrategy(),
                state.getTotalAmount(),
                state.getSubmissionBaseCost(),
                state.getSubmissionPathCost(),
                Objects.requireNotNull(transfer, "Final transfer value can not be null"),
                state.getTransferThrough(),
                state.getDispatcherCorrection(),
                state.getDriverCorrection(),
                state.getBonus(),
                state.getDiscount(),
                state.getModifier(),
                state.getIdleBeforeSeat(),
                state.getCostThreshold(),
                state.getOptions(),
                state.getStaticOptions(),
                state.getInitialGeolocationId(),
                state.getAdditionalAddresses(),
                state.isFinal(),
                state.seekIdle(),
                state.isHasInclusionOverrides());

        return fsm.apply(newState, EmptyInput.getInstance());
    }

    @Override
    public QuanetroFsmState updateTrack(QuanetroFsmState state, QuanetroTracker track) {
        // Uses the first geolocation the track reports. When the track has none, it falls back to
        // the state's initial geolocation id.
        Long geolocationId = track.findFirstGeolocationId().getOrElse(state.getInitialGeolocationId());
        // A state with inclusion overrides keeps its inclusion. Otherwise the inclusion is
        // inferred again from the chosen geolocation, so a track that starts elsewhere can change
        // the free allowance.
        QuanetroInclusion inclusion = state.isHasInclusionOverrides() ? state.getInclusion() : inclusionInference.apply(geolocationId);

        // Derives the strategy from the chosen inclusion so that the two always match in the
        // rebuilt state.
        QuanetroInclusionCalcStrategy newInclusionCalcStrategy = QuanetroInclusionCalcStrategy.of(inclusion);

        // Starts with empty explanations and a new tracker, so replaying the track does not add to
        // amounts already tracked. The other fields are copied, except that the initial
        // geolocation id becomes the one chosen above.
        QuanetroFsmState toRecalculate = new QuanetroFsmStateImpl(
                Collections.emptyList(),
                new QuanetroTracker(),
                inclusion,
                newInclusionCalcStrategy,
                state.getTotalAmount(),
                state.getSubmissionBaseCost(),
                state.getSubmissionPathCost(),
                state.getTransferFinal(),
                state.getTransferThrough(),
                state.getDispatcherCorrection(),
                state.getDriverCorrection(),
                state.getBonus(),
                state.getDiscount(),
                state.getModifier(),
                state.getIdleBeforeSeat(),
                state.getCostThreshold(),
                state.getOptions(),
                state.getStaticOptions(),
                geolocationId,
                state.getAdditionalAddresses(),
                state.isFinal(),
                state.seekIdle(),
                state.isHasInclusionOverrides());

        // Applies the track's inputs in iteration order, each result feeding the next.
        for (TrackInput input : track) {
            toRecalculate = fsm.apply(toRecalculate, input);
        }

        // A final empty input re-evaluates after the last track input, and still runs when the
        // track yields no inputs.
        return fsm.apply(toRecalculate, EmptyInput.getInstance());
    }
}
