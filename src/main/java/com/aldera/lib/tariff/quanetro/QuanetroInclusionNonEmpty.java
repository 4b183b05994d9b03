/*
 * Base for inclusions that still hold a free allowance, so isEmpty is always false. makeEnd builds
 * the result a subclass returns once its allowance runs out. That result pairs the empty inclusion
 * with two inputs in order: the end-of-inclusion marker, then the input passed in to be repeated.
 */
package com.aldera.lib.tariff.quanetro;

import com.aldera.lib.tariff.EndOfInclusionTrackInput;
import com.aldera.lib.tariff.QuanetroInclusion;
import com.aldera.lib.tariff.TrackInput;
import com.aldera.lib.tariff.functional.Tuple;

import java.util.Arrays;
import java.util.List;

public abstract class QuanetroInclusionNonEmpty implements QuanetroInclusion {

    protected static Tuple<QuanetroInclusion, List<TrackInput>> makeEnd(TrackInput toRepeat) {
        return Tuple.<QuanetroInclusion, List<TrackInput>>create(
                InclusionEmpty.getInstance(),
                Arrays.asList((TrackInput) EndOfInclusionTrackInput.getInstance(), toRepeat));
    }

    @Override
    public boolean isEmpty() {
        return false;
    }
}
