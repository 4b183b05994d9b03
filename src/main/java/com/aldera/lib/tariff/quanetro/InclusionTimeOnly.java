/*
 * Tracks a time-only free allowance: the duration of each data or idle input is subtracted from
 * freeTime, and an input is split where the allowance runs out. apply returns the successor
 * inclusion together with the inputs to pass on. Once time reaches zero the successor is
 * InclusionEmpty, and an EndOfInclusionTrackInput marker sits at the boundary.
 */
package com.aldera.lib.tariff.quanetro;

import com.aldera.lib.tariff.Decomposable;
import com.aldera.lib.tariff.Defaults;
import com.aldera.lib.tariff.EndOfInclusionTrackInput;
import com.aldera.lib.tariff.QuanetroInclusion;
import com.aldera.lib.tariff.TrackDataInput;
import com.aldera.lib.tariff.TrackIdleInput;
import com.aldera.lib.tariff.TrackInput;
import com.aldera.lib.tariff.functional.Tuple;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

final class InclusionTimeOnly extends QuanetroInclusionNonEmpty {
  /**
   * Remaining free time; apply treats zero or less as exhausted.
   */
  private final long freeTime;

  InclusionTimeOnly(long freeTime) {
    this.freeTime = freeTime;
  }

  /**
   * Charges inputTime against freeTime; decomposable is the input itself, typed V so its split
   * halves keep that type.
   */
  private <V extends TrackInput> Tuple<QuanetroInclusion, List<TrackInput>> accountTime(
    final long inputTime, final TrackInput trackInput, final Decomposable<V> decomposable){

    final List<TrackInput> appliedInputs = new ArrayList<TrackInput>();
    final QuanetroInclusion inclusion;
    final long timeLeftAfterApplyTrackInput = this.freeTime - inputTime;

    // Time left over: emit the whole input and continue with the reduced allowance, e.g. 120 free
    // minus 50 gives a new inclusion of 70.
    if (timeLeftAfterApplyTrackInput > 0) {
      appliedInputs.add(trackInput);
      inclusion = new InclusionTimeOnly(timeLeftAfterApplyTrackInput);
    } else if (timeLeftAfterApplyTrackInput == 0){
      appliedInputs.add(trackInput);
      appliedInputs.add(EndOfInclusionTrackInput.getInstance());
      inclusion = InclusionEmpty.getInstance();
    } else {
      // Overrun: e.g. freeTime 120 against an input of 200 gives fraction 0.6; the covered part is
      // emitted before the end marker and the remainder after it.
      final BigDecimal fraction = new BigDecimal(freeTime)
        .divide(new BigDecimal(inputTime), Defaults.mathContext);
      final Tuple<V, V> decompose = decomposable.decompose(fraction);
      appliedInputs.add(decompose.one);
      appliedInputs.add(EndOfInclusionTrackInput.getInstance());
      appliedInputs.add(decompose.two);
      inclusion = InclusionEmpty.getInstance();
    }

    return Tuple.create(inclusion, appliedInputs);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }

    if (o == null) {
      return false;
    }

    // Uses an exact class comparison, so only another InclusionTimeOnly can be equal.
    if (InclusionTimeOnly.class != o.getClass()) {
      return false;
    }

    final InclusionTimeOnly that = (InclusionTimeOnly) o;

    if (this.getFreeTime() != that.getFreeTime()) { return false; }

    return true;
  }

  @Override
  public long getFreeDistance() { return 0L; }

  @Override
  public long getFreeTime() { return freeTime; }

  @Override
  public int hashCode() { return (int) (getFreeTime() ^ (getFreeTime() >>> 32)); }

  @Override
  public String toString() {
    final StringBuilder sb = new StringBuilder();
    sb.append("InclusionTimeOnly{");
    sb.append("freeTime=").append(freeTime);
    sb.append('}');
    return sb.toString();
  }

  @Override
  public <I, O> O visit(QuanetroInclusionVisitor<I, O> visitor, I parameter) {
    return visitor.visit(this, parameter);
  }

  @Override
  public Tuple<QuanetroInclusion, List<TrackInput>> apply(TrackInput trackInput) {
    final Tuple<QuanetroInclusion, List<TrackInput>> result;

    // An end marker or exhausted time ends the inclusion, and the marker is emitted ahead of the
    // input.
    if ((freeTime > 0) && !(trackInput instanceof EndOfInclusionTrackInput)) {
      if (trackInput instanceof TrackDataInput) {
        final TrackDataInput dataInput = (TrackDataInput) trackInput;
        final long inputTime = dataInput.getDurationTotal();
        result = accountTime(inputTime, dataInput, dataInput);
      } else if (trackInput instanceof TrackIdleInput){
        final TrackIdleInput idleInput = (TrackIdleInput) trackInput;
        result = accountTime(idleInput.getDurationTotal(), idleInput, idleInput);
      } else {
        // Other input types pass through unchanged and the allowance is kept.
        result = Tuple.create((QuanetroInclusion) this, Collections.singletonList(trackInput));
      }
    } else {
      //Нет вклад или значение не равно вклад - конец вклада
      result = Tuple.create(
        (QuanetroInclusion) InclusionEmpty.getInstance(),
        Arrays.asList(EndOfInclusionTrackInput.getInstance(), trackInput));
    }

    return result;
  }
}
