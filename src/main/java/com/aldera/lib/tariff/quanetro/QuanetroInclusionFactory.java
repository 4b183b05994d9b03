/*
 * Chooses the inclusion kind from an optional free time and an optional free distance. Negative
 * values are dropped as if absent, while zero is kept. With neither value present it returns the
 * empty singleton, and with one it returns the matching single-value kind. With both, isExhaustive
 * selects the exhaustive mixed kind over the plain one. For example, time 300 and distance -1 give
 * InclusionTimeOnly(300).
 */
package com.aldera.lib.tariff.quanetro;

import com.aldera.lib.tariff.Defaults;
import com.aldera.lib.tariff.QuanetroInclusion;
import com.aldera.lib.tariff.functional.Option;
import com.aldera.lib.tariff.functional.Predicate;

final class QuanetroInclusionFactory {

    private QuanetroInclusionFactory() {
    }

    static QuanetroInclusion create(Option<Long> freeTime, Option<Long> freeDistance, boolean isExhaustive) {
        Predicate<? super Long> isNonNegative = Defaults.Predicates.isNonNegative;
        Option<Long> nonNegativeTime = freeTime.filter(isNonNegative);
        Option<Long> nonNegativeDistance = freeDistance.filter(isNonNegative);

        if (nonNegativeDistance.isEmpty() && nonNegativeTime.isEmpty()) {
            return InclusionEmpty.getInstance();
        } else if (nonNegativeTime.isEmpty()) {
            return new InclusionDistanceOnly(nonNegativeDistance.get());
        } else if (nonNegativeDistance.isEmpty()) {
            return new InclusionTimeOnly(nonNegativeTime.get());
        } else if (isExhaustive) {
            return InclusionMixedExhaustive.create(nonNegativeTime.get(), nonNegativeDistance.get());
        } else {
            return new InclusionMixed(nonNegativeTime.get(), nonNegativeDistance.get());
        }
    }

    /**
     * Defaults isExhaustive to false, so two usable values give a plain InclusionMixed.
     */
    static QuanetroInclusion create(Option<Long> freeTime, Option<Long> freeDistance) {
        return create(freeTime, freeDistance, false);
    }
}
