/*
 * Represents an allowance with nothing left: one shared instance whose apply returns itself and
 * the input unchanged. Once a stream reaches it, no more end markers are produced and every later
 * input goes straight on to cost calculation; free time and free distance both report zero.
 */
package com.aldera.lib.tariff.quanetro;

import com.aldera.lib.tariff.QuanetroInclusion;
import com.aldera.lib.tariff.TrackInput;
import com.aldera.lib.tariff.functional.Tuple;

import java.util.Collections;
import java.util.List;

final class InclusionEmpty implements QuanetroInclusion {
	/**
	 * Created eagerly, and the constructor is private, so getInstance is the only way to obtain
	 * one.
	 */
	private static final QuanetroInclusion instance = new InclusionEmpty();

	public static QuanetroInclusion getInstance() {
		return instance;
	}

	private final int marker;

	private InclusionEmpty() {
		marker = 1;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		// Uses instanceof rather than a class comparison; with a single instance this agrees with
		// the identity check above.
		if (!(obj instanceof InclusionEmpty))
			return false;
		final InclusionEmpty composite = (InclusionEmpty) obj;
		return true;
	}

	@Override
	public long getFreeDistance() {
		return 0;
	}

	@Override
	public long getFreeTime() {
		return 0;
	}

	@Override
	public int hashCode() {
		// Constant hash, consistent with every InclusionEmpty being equal to every other.
		return 1;
	}

	@Override
	public boolean isEmpty() {
		return true;
	}

	@Override
	public String toString() {
		final StringBuilder builder = new StringBuilder();
		builder.append("InclusionEmpty");
		builder.append("{");
		builder.append("}");
		return builder.toString();
	}

	@Override
	public <I, O> O visit(QuanetroInclusionVisitor<I, O> visitor, I input) {
		return visitor.visit(this, input);
	}

	@Override
	public Tuple<QuanetroInclusion, List<TrackInput>> apply(TrackInput input) {
		return Tuple.<QuanetroInclusion, List<TrackInput>>create(this, Collections.singletonList(input));
	}
}
