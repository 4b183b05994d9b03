/*
 * Tracks a combined allowance of free time and free distance and uses it up as track inputs
 * arrive, returning the reduced inclusion together with the inputs to pass on. apply is the entry
 * point. A data input is split into a time part and a distance part, each wrapped in Recursively
 * and fed back into apply, which routes them to accountTimeOnly and accountDistanceOnly, while
 * idle inputs go straight to accountTimeOnly. Each account method splits an input that overruns
 * the remaining allowance at the boundary and inserts an end-of-inclusion marker there. Steps that
 * use up allowance build a new inclusion through create, which collapses to InclusionEmpty once
 * neither allowance is positive.
 */
package com.aldera.lib.tariff.quanetro;

import com.aldera.lib.tariff.Decomposable;
import com.aldera.lib.tariff.Defaults;
import com.aldera.lib.tariff.EndOfInclusionTimeTrackInput;
import com.aldera.lib.tariff.EndOfInclusionTrackInput;
import com.aldera.lib.tariff.QuanetroInclusion;
import com.aldera.lib.tariff.TrackDataInput;
import com.aldera.lib.tariff.TrackIdleInput;
import com.aldera.lib.tariff.TrackInput;
import com.aldera.lib.tariff.functional.Tuple;
import com.aldera.lib.tariff.util.Objects;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class InclusionMixedExhaustive extends QuanetroInclusionNonEmpty {

  /**
   * Remaining free time, compared against input durations from getDurationTotal; once it reaches
   * zero, time accounting stops but distance accounting goes on.
   */
  private final long freeTime;
  private final long freeDistance;

  /**
   * The constructor does no emptiness check; create is the path that maps two used-up allowances
   * to InclusionEmpty.
   */
  InclusionMixedExhaustive(long freeTime, long freeDistance) {
    this.freeTime = freeTime;
    this.freeDistance = freeDistance;
  }

  /**
   * Receives inclusionDistance already computed by the caller as freeDistance minus the input's
   * distance, and branches on its sign. With freeDistance 300 and an input of 500 it gets -200, so
   * the fraction is 300/500 = 0.6: the first 60% of the input is emitted, then the marker, then
   * the rest, and the distance allowance drops to 0.
   */
  private Tuple<QuanetroInclusion, List<TrackInput>> accountDistanceOnly(long inclusionDistance, TrackDataInput dataInput) {
    final List<TrackInput> appliedInputs = new ArrayList<TrackInput>();
    final QuanetroInclusion inclusion;

    // With no distance left, the marker was already emitted when the allowance hit zero, so the
    // input passes through alone and empty inputs are dropped.
    if (freeDistance == 0) {
      if (!dataInput.isEmpty()) { appliedInputs.add(dataInput); }
      inclusion = this;
    } else if (inclusionDistance > 0) {
      appliedInputs.add(dataInput);
      inclusion = InclusionMixedExhaustive.create(freeTime, inclusionDistance);
    } else if (inclusionDistance == 0) {
      appliedInputs.add(dataInput);
      appliedInputs.add(EndOfInclusionTrackInput.getInstance());
      // create returns InclusionEmpty here if free time is also used up.
      inclusion = InclusionMixedExhaustive.create(freeTime, inclusionDistance);
    } else {
      // The division uses Defaults.mathContext, so a non-terminating ratio such as 1/3 is rounded
      // instead of throwing.
      final BigDecimal fraction = new BigDecimal(freeDistance)
        .divide(new BigDecimal(dataInput.getDistanceTotal()), Defaults.mathContext);
      final Tuple<TrackDataInput, TrackDataInput> decomposed = dataInput.decompose(fraction);
      appliedInputs.add(decomposed.one);
      appliedInputs.add(EndOfInclusionTrackInput.getInstance());
      appliedInputs.add(decomposed.two);
      inclusion = InclusionMixedExhaustive.create(freeTime, 0);
    }

    return Tuple.create(inclusion, appliedInputs);
  }

  /**
   * Time counterpart of accountDistanceOnly, but it computes the remainder itself. trackInput is
   * what goes to the output when the input fits, and decomposable supplies the two parts when it
   * overruns. With freeTime 60 and an input lasting 90, the remainder is -30 and the fraction is
   * 60/90, about 0.667; the result is the head part, the time marker, the tail part, and an
   * inclusion with zero time.
   */
  private <V extends TrackInput> Tuple<QuanetroInclusion, List<TrackInput>> accountTimeOnly(
    final long inputTime, final TrackInput trackInput, Decomposable<V> decomposable) {

    final List<TrackInput> appliedInputs = new ArrayList<TrackInput>();
    final QuanetroInclusion inclusion;
    final long timeLeftAfterApplyTrackInput = this.freeTime - inputTime;

    if (freeTime == 0) {
      if (!trackInput.isEmpty()) { appliedInputs.add(trackInput); }
      inclusion = this;
    } else if (timeLeftAfterApplyTrackInput > 0) {
      appliedInputs.add(trackInput);
      inclusion = InclusionMixedExhaustive.create(timeLeftAfterApplyTrackInput, freeDistance);
    } else if (timeLeftAfterApplyTrackInput == 0) {
      appliedInputs.add(trackInput);
      appliedInputs.add(EndOfInclusionTimeTrackInput.getInstance());
      inclusion = InclusionMixedExhaustive.create(timeLeftAfterApplyTrackInput, freeDistance);
    } else {
      final BigDecimal fraction = new BigDecimal(this.freeTime)
        .divide(new BigDecimal(inputTime), Defaults.mathContext);
      final Tuple<V, V> decompose = decomposable.decompose(fraction);
      appliedInputs.add(decompose.one);
      appliedInputs.add(EndOfInclusionTimeTrackInput.getInstance());
      appliedInputs.add(decompose.two);
      inclusion = InclusionMixedExhaustive.create(0, freeDistance);
    }

    return Tuple.create(inclusion, appliedInputs);
  }

  /**
   * The single factory used for every transition. It returns InclusionEmpty when neither allowance
   * is positive, as with create(0, 0) or create(-5, 0).
   */
  public static QuanetroInclusion create(long freeTime, long freeDistance) {
    return ((freeTime <= 0) && (freeDistance <= 0))
      ? InclusionEmpty.getInstance()
      : new InclusionMixedExhaustive(freeTime, freeDistance);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }

    if (!(o instanceof InclusionMixedExhaustive)) {
      return false;
    }

    final InclusionMixedExhaustive that = (InclusionMixedExhaustive) o;

    if (freeTime != that.freeTime) { return false; }
    //noinspection RedundantIfStatement
    if (freeDistance != that.freeDistance) { return false; }

    return true;
  }

  @Override
  public long getFreeDistance() { return freeDistance; }

  @Override
  public long getFreeTime() { return freeTime; }

  @Override
  public int hashCode() {
    // Each long is folded the same way Long.hashCode does, then combined with 31; this matches
    // equals, which compares the same two fields.
    int result = (int) (freeTime ^ (freeTime >>> 32));
    result = 31 * result + (int) (freeDistance ^ (freeDistance >>> 32));
    return result;
  }

  @Override
  public String toString() {
    final StringBuilder sb = new StringBuilder();
    sb.append("InclusionMixedExhausting{");
    sb.append("freeTime=").append(freeTime);
    sb.append(", freeDistance=").append(freeDistance);
    sb.append('}');
    return sb.toString();
  }

  @Override
  public <I, O> O visit(QuanetroInclusionVisitor<I, O> visitor, I parameter) {
    return visitor.visit(this, parameter);
  }

  /**
   * Returns the inclusion left after this input together with the inputs to emit in order, markers
   * included.
   */
  @Override
  public Tuple<QuanetroInclusion, List<TrackInput>> apply(TrackInput trackInput) {
    final Tuple<QuanetroInclusion, List<TrackInput>> result;

    // Inputs other than the end marker are accounted only while some allowance is positive.
    // Otherwise the inclusion becomes empty, and both end markers are emitted ahead of the input.
    if (((freeTime > 0) || (freeDistance > 0)) && !(trackInput instanceof EndOfInclusionTrackInput)) {
      if (trackInput instanceof TrackDataInput) {
        //Data input смешанный вклад и мы не знаем сколько было времени, а сколько расстояния.
        // Разделим вход до меньших, но связаных и попробуем применить их рекурсивно к вклад по отдельности
        final TrackDataInput dataInput = (TrackDataInput) trackInput;
        final Tuple<TrackDataInput, TrackDataInput> inputs = dataInput.splitTimeAndDistance();

        // Time is applied first, and the distance part is then applied to the inclusion that step
        // returned, so the distance step starts from the reduced time allowance.
        final Tuple<QuanetroInclusion, List<TrackInput>> timeOnlyFirstTryApplied = this.apply(new Recursively(FocusOn.TIME, inputs.one));
        final QuanetroInclusion interimInclusion;
        final List<TrackInput> distanceOnlyAppliedInputs;

        // If the time step used up the whole inclusion, the distance part is forwarded untouched.
        if (timeOnlyFirstTryApplied.one.isEmpty()) {
          interimInclusion = timeOnlyFirstTryApplied.one;
          distanceOnlyAppliedInputs = new ArrayList<TrackInput>(1);
          distanceOnlyAppliedInputs.add(inputs.two);
        } else {
          final Tuple<QuanetroInclusion, List<TrackInput>> distanceOnly =
            timeOnlyFirstTryApplied.one.apply(new Recursively(FocusOn.DISTANCE, inputs.two));
          interimInclusion = distanceOnly.one;
          distanceOnlyAppliedInputs = distanceOnly.two;
        }

        final List<TrackInput> newTrackInput =
          new ArrayList<TrackInput>(1 + timeOnlyFirstTryApplied.two.size() + distanceOnlyAppliedInputs.size());

        newTrackInput.addAll(timeOnlyFirstTryApplied.two);
        newTrackInput.addAll(distanceOnlyAppliedInputs);

        // The combined list is unmodifiable, so callers cannot append to the emitted sequence.
        result = Tuple.create(interimInclusion, Collections.<TrackInput>unmodifiableList(newTrackInput));
      } else if (trackInput instanceof TrackIdleInput) {
        final TrackIdleInput idleInput = (TrackIdleInput) trackInput;
        // An idle input is accounted by its duration alone, so it reduces free time and leaves
        // distance as it was.
        result = accountTimeOnly(idleInput.getDurationTotal(), idleInput, idleInput);
      } else if (trackInput instanceof Recursively) {
        final Recursively rec = (Recursively) trackInput;
        final TrackDataInput dataInput = rec.trackDataInput;

        switch (rec.focusOn) {
          case TIME: {
            final long inputTime = dataInput.getDurationTotal();
            // The unwrapped data input is what lands in the output list, so a Recursively wrapper
            // does not appear in the emitted inputs.
            result = accountTimeOnly(inputTime, dataInput, dataInput);
            break;
          }

          default: {
            final long inputDistance = dataInput.getDistanceTotal();
            // The remainder is computed here, and its sign selects the branch in
            // accountDistanceOnly.
            final long rem = freeDistance - inputDistance;
            result = accountDistanceOnly(rem, dataInput);
            break;
          }
        }
      } else {
        // Inputs of any other kind pass through and leave the allowance unchanged.
        result = Tuple.create((QuanetroInclusion) this, Collections.<TrackInput>singletonList(trackInput));
      }
    } else {
      //Нет вклад или значение не равно вклад - конец вклада
      result = Tuple.create(
        (QuanetroInclusion) InclusionEmpty.getInstance(),
        Arrays.asList(EndOfInclusionTrackInput.getInstance(), EndOfInclusionTimeTrackInput.getInstance(), trackInput));
    }

    return result;
  }

  /**
   * A private wrapper that tags one half of a split data input with the allowance it should use
   * up, so apply can call itself and dispatch on focusOn. isEmpty returns false.
   */
  private static final class Recursively implements TrackInput {

    final FocusOn focusOn;
    final TrackDataInput trackDataInput;

    @Override
    public boolean equals(Object o) {
      if (this == o) {
        return true;
      }
      if (!(o instanceof Recursively)) {
        return false;
      }

      final Recursively that = (Recursively) o;

      if (focusOn != that.focusOn) { return false; }
      //noinspection RedundantIfStatement
      if (!trackDataInput.equals(that.trackDataInput)) { return false; }

      return true;
    }

    @Override
    public int hashCode() {
      int result = focusOn.hashCode();
      result = 31 * result + trackDataInput.hashCode();
      return result;
    }

    @Override
    public String toString() {
      final StringBuilder sb = new StringBuilder();
      sb.append("Recursively{");
      sb.append("focusOn=").append(focusOn);
      sb.append(", trackDataInput=").append(trackDataInput);
      sb.append('}');
      return sb.toString();
    }

    private Recursively(FocusOn focusOn, TrackDataInput trackDataInput) {
      this.focusOn = Objects.requireNotNull(focusOn, "Focus can not be null");
      this.trackDataInput = Objects.requireNotNull(trackDataInput, "Track input can not be null");
    }

    @Override
    public String getHint() { return "recursively"; }

    @Override
    public boolean isEmpty() { return false; }
  }

  /**
   * Only TIME is matched by name in apply; DISTANCE is handled by the default branch.
   */
  private enum FocusOn {
    DISTANCE,
    TIME
  }
}
