/*
 * A serializable function that maps one TrackInput to a tuple of a QuanetroInclusion and a list of
 * TrackInput, and reports its free time, free distance and emptiness.
 */
package com.aldera.lib.tariff;

import com.aldera.lib.tariff.functional.Function;
import com.aldera.lib.tariff.functional.Tuple;
import com.aldera.lib.tariff.quanetro.QuanetroInclusionVisitor;

import java.io.Serializable;
import java.util.List;

public interface QuanetroInclusion extends Function<TrackInput, Tuple<QuanetroInclusion, List<TrackInput>>>, Serializable {

    <I, O> O visit(QuanetroInclusionVisitor<I, O> visitor, I input);

    boolean isEmpty();

    long getFreeTime();

    long getFreeDistance();
}
