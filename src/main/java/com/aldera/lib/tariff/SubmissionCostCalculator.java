/*
 * A Function that maps a sequence of track inputs to a list of explanation items.
 */
package com.aldera.lib.tariff;

import com.aldera.lib.tariff.functional.Function;

import java.util.List;

public interface SubmissionCostCalculator extends Function<Iterable<TrackInput>, List<ExplanationItem>> {
}
