/*
 * Tracks a remaining free allowance of both time and distance and spends it on successive track
 * inputs. apply subtracts each input's duration and distance, then returns the next inclusion
 * state together with the inputs to charge. Where the allowance runs out it inserts an
 * EndOfInclusionTrackInput marker, and an input that crosses the limit is split by proportion
 * through its decompose method. The caller must pass the returned inclusion into the next apply
 * call, and once used up the state becomes InclusionEmpty.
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

final class InclusionMixed extends QuanetroInclusionNonEmpty {
	/**
	 * Remaining free time in the units of getDurationTotal; apply only spends from it while both
	 * allowances are above zero.
	 */
	private final long freeTime;
	private final long freeDistance;

	InclusionMixed(long freeTime, long freeDistance) {
		this.freeTime = freeTime;
		this.freeDistance = freeDistance;
	}

	/**
	 * Used when time still remains but this input uses up the distance; distanceDiff is
	 * freeDistance minus the input's distance. At zero the whole input fits and the marker follows
	 * it. Below zero the input is cut at freeDistance over its total distance (300 of 1200 gives
	 * 0.25), and the marker goes between the two parts.
	 */
	private Tuple<QuanetroInclusion, List<TrackInput>> accountDistanceOnly(long distanceDiff, TrackDataInput trackInput) {
		final QuanetroInclusion newInclusion;
		final List<TrackInput> splitInputToCalculations;
		splitInputToCalculations = new ArrayList<TrackInput>();
		if (distanceDiff > 0L) {
			splitInputToCalculations.add(trackInput);
			newInclusion = new InclusionMixed(freeTime - trackInput.getDurationTotal(), distanceDiff);
		} else if (distanceDiff == 0L) {
			splitInputToCalculations.add(trackInput);
			splitInputToCalculations.add(EndOfInclusionTrackInput.getInstance());
			newInclusion = InclusionEmpty.getInstance();
		} else {
			// need to decompose
			final BigDecimal freeProportion = new BigDecimal(freeDistance).divide(
					new BigDecimal(trackInput.getDistanceTotal()), Defaults.mathContext);
			final Tuple<TrackDataInput, TrackDataInput> splitPair = trackInput.decompose(freeProportion);
			splitInputToCalculations.add(splitPair.one);
			splitInputToCalculations.add(EndOfInclusionTrackInput.getInstance());
			splitInputToCalculations.add(splitPair.two);
			newInclusion = InclusionEmpty.getInstance();
		}
		return Tuple.create(newInclusion, splitInputToCalculations);
	}

	/**
	 * Applies the same three cases keyed on time and serves both data and idle inputs. The caller
	 * passes the input itself as decomposable, so the input's own decompose does the split. For
	 * example, freeTime 600 and inputTime 900 give newTime -300 and a proportion of 600/900, about
	 * 0.667 under Defaults.mathContext.
	 */
	private <V extends TrackInput> Tuple<QuanetroInclusion, List<TrackInput>> accountTimeOnly(long inputTime, TrackInput originalInput, Decomposable<V> decomposable) {
		final QuanetroInclusion newInclusion;
		final List<TrackInput> splitInputToCalculations;
		splitInputToCalculations = new ArrayList<TrackInput>();
		final long newTime = freeTime - inputTime;
		if (newTime > 0L) {
			splitInputToCalculations.add(originalInput);
			newInclusion = new InclusionMixed(newTime, freeDistance);
		} else if (newTime == 0L) {
			splitInputToCalculations.add(originalInput);
			splitInputToCalculations.add(EndOfInclusionTrackInput.getInstance());
			newInclusion = InclusionEmpty.getInstance();
		} else {
			final BigDecimal freeTimeProportion = new BigDecimal(freeTime).divide(new BigDecimal(inputTime),
					Defaults.mathContext);
			final Tuple<? extends TrackInput, ? extends TrackInput> splitted = decomposable.decompose(freeTimeProportion);
			splitInputToCalculations.add(splitted.one);
			splitInputToCalculations.add(EndOfInclusionTrackInput.getInstance());
			splitInputToCalculations.add(splitted.two);
			newInclusion = InclusionEmpty.getInstance();
		}
		return Tuple.create(newInclusion, splitInputToCalculations);
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if ((obj == null) || (getClass() != obj.getClass())) {
			return false;
		}
		final InclusionMixed composite = (InclusionMixed) obj;
		if (this.getFreeTime() != composite.getFreeTime()) {
			return false;
		}
		if (this.getFreeDistance() != composite.getFreeDistance()) {
			return false;
		}
		return true;
	}

	@Override
	public long getFreeDistance() {
		return freeDistance;
	}

	@Override
	public long getFreeTime() {
		return freeTime;
	}

	@Override
	public int hashCode() {
		// Folds the high and low 32 bits of each long and combines the two with 31, using the same
		// two fields that equals compares.
		int hash = (int) (this.getFreeTime() ^ (this.getFreeTime() >>> 32));
		hash = 31 * hash + (int) (this.getFreeDistance() ^ (this.getFreeDistance() >>> 32));
		return hash;
	}

	@Override
	public String toString() {
		final StringBuilder builder = new StringBuilder();
		builder.append("InclusionMixed");
		builder.append('{');
		builder.append("freeTime").append('=').append(this.freeTime);
		builder.append(", ");
		builder.append("freeDistance").append('=').append(this.freeDistance);
		builder.append('}');
		return builder.toString();
	}

	@Override
	public <I, O> O visit(QuanetroInclusionVisitor<I, O> visitor, I input) {
		return visitor.visit(this, input);
	}

	@Override
	public Tuple<QuanetroInclusion, List<TrackInput>> apply(TrackInput input) {
		Tuple<QuanetroInclusion, List<TrackInput>> result;
		// A used-up allowance or an incoming end marker closes the inclusion. The marker is
		// emitted before the input, so an incoming marker appears twice in the list.
		if (freeTime <= 0L || freeDistance <= 0L || input instanceof EndOfInclusionTrackInput) {
			result = Tuple.<QuanetroInclusion, List<TrackInput>>create(InclusionEmpty.getInstance(),
					Arrays.asList(EndOfInclusionTrackInput.getInstance(), input));
		} else if (input instanceof TrackDataInput) {
			final TrackDataInput trackInput = (TrackDataInput) input;
			final long diffTime = freeTime - trackInput.getDurationTotal();
			final long diffDistance = freeDistance - trackInput.getDistanceTotal();

			// Time is checked first, so when both limits are crossed the split follows time alone;
			// distance is weighed only while time remains.
			if (diffTime <= 0) {
				result = accountTimeOnly(trackInput.getDurationTotal(), trackInput, trackInput);
			} else {
				if (diffDistance <= 0) {
					result = accountDistanceOnly(diffDistance, trackInput);
				} else {
					// Both allowances are still positive, so the input passes through whole and
					// each allowance shrinks by what the input used.
					result = Tuple.<QuanetroInclusion, List<TrackInput>>create(
							new InclusionMixed(diffTime, diffDistance), Collections.<TrackInput>singletonList(input));
				}
			}

		} else if (input instanceof TrackIdleInput) {

			final TrackIdleInput trackInput = (TrackIdleInput) input;
			// For idle input only its duration is taken from freeTime, and freeDistance stays as
			// it is.
			result = accountTimeOnly(trackInput.getDurationTotal(), trackInput, trackInput);

		} else {
			// Any other input type passes through whole and leaves this allowance unchanged.
			result = Tuple.create((QuanetroInclusion)this, Collections.<TrackInput>singletonList(input));
		}

		return result;
	}
}
