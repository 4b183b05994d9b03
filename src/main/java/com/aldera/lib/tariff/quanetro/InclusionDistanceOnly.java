/*
 * Consumes a distance allowance against a stream of track inputs, one input per apply call. The
 * object never changes, so each call returns the inclusion to use next together with the inputs to
 * pass on for cost calculation. Data inputs use up the allowance. An input that would overrun it
 * is split where the allowance runs out, with an EndOfInclusionTrackInput marker placed between
 * the two parts. Once the allowance is exhausted, the inclusion to use next is the shared
 * InclusionEmpty.
 */
package com.aldera.lib.tariff.quanetro;

import com.aldera.lib.tariff.Defaults;
import com.aldera.lib.tariff.EndOfInclusionTrackInput;
import com.aldera.lib.tariff.QuanetroInclusion;
import com.aldera.lib.tariff.TrackDataInput;
import com.aldera.lib.tariff.TrackInput;
import com.aldera.lib.tariff.functional.Tuple;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

final class InclusionDistanceOnly extends QuanetroInclusionNonEmpty {
	/**
	 * Remaining free distance, compared against TrackDataInput.getDistanceTotal of each data
	 * input.
	 */
	private final long freeDistance;

	InclusionDistanceOnly(long freeDistance) {
		this.freeDistance = freeDistance;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if ((obj == null) || (getClass() != obj.getClass())) {
			return false;
		}
		final InclusionDistanceOnly composite = (InclusionDistanceOnly) obj;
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
		return 0;
	}

	@Override
	public int hashCode() {
		// Folds the high and low halves of the long together, as Long.hashCode does, so equal
		// allowances hash equally.
		return (int) (this.getFreeDistance() ^ (this.getFreeDistance() >>> 32));
	}

	@Override
	public String toString() {
		final StringBuilder builder = new StringBuilder();
		builder.append("InclusionDistanceOnly");
		builder.append("{");
		builder.append("freeDistance").append("=").append(this.freeDistance);
		builder.append("}");
		return builder.toString();
	}

	@Override
	public <I, O> O visit(QuanetroInclusionVisitor<I, O> visitor, I input) {
		return visitor.visit(this, input);
	}

	@Override
	public Tuple<QuanetroInclusion, List<TrackInput>> apply(TrackInput input) {
		QuanetroInclusion newInclusion;
		List<TrackInput> splitInputToCalculations;
		// An allowance already at or below zero, or an end marker arriving from upstream, ends the
		// inclusion at once; the marker is emitted ahead of the input itself.
		if (freeDistance <= 0 || input instanceof EndOfInclusionTrackInput) {
			newInclusion = InclusionEmpty.getInstance();
			splitInputToCalculations = Arrays.asList(EndOfInclusionTrackInput.getInstance(), input);
		} else if (input instanceof TrackDataInput) {

			final TrackDataInput trackInput = (TrackDataInput) input;
			splitInputToCalculations = new ArrayList<TrackInput>();
			// For example, 500 free against an input of 300 leaves 200 for the next call, while
			// against 800 it gives -300 and the input is split.
			final long distanceDiff = (freeDistance - trackInput.getDistanceTotal());

			if (distanceDiff > 0L) {
				splitInputToCalculations.add(trackInput);
				newInclusion = new InclusionDistanceOnly(distanceDiff);
			} else if (distanceDiff == 0L) {
				splitInputToCalculations.add(trackInput);
				splitInputToCalculations.add(EndOfInclusionTrackInput.getInstance());
				newInclusion = InclusionEmpty.getInstance();
			} else {
				// need to decompose
				final BigDecimal freeProportion = new BigDecimal(freeDistance).divide(
						new BigDecimal(trackInput.getDistanceTotal()), Defaults.mathContext);
				// decompose is given freeDistance over the input's distance, e.g. 500 / 800 =
				// 0.625; its first part is emitted before the end marker and its second part after
				// it.
				final Tuple<TrackDataInput, TrackDataInput> splitPair = trackInput.decompose(freeProportion);
				splitInputToCalculations.add(splitPair.one);
				splitInputToCalculations.add(EndOfInclusionTrackInput.getInstance());
				splitInputToCalculations.add(splitPair.two);
				newInclusion = InclusionEmpty.getInstance();
			}
		} else {
			// Inputs that are neither data nor end markers pass through without touching the
			// allowance.
			newInclusion = this;
			splitInputToCalculations = Collections.<TrackInput>singletonList(input);
		}

		return Tuple.create(newInclusion, splitInputToCalculations);
	}
}
