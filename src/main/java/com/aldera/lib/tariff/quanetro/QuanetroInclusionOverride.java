/*
 * Base of functions that rewrite one amount of an inclusion, built as a visitor over the five
 * inclusion kinds. apply rejects a null inclusion, then calls original.visit with Unit, so the
 * subclass method matching the inclusion's kind gives the result. The factories return the
 * distance variant, the time variant or a shared no-change instance.
 */
package com.aldera.lib.tariff.quanetro;

import com.aldera.lib.tariff.QuanetroInclusion;
import com.aldera.lib.tariff.functional.Function;
import com.aldera.lib.tariff.functional.Unit;
import com.aldera.lib.tariff.util.Objects;

public abstract class QuanetroInclusionOverride
        implements QuanetroInclusionVisitor<Unit, QuanetroInclusion>, Function<QuanetroInclusion, QuanetroInclusion> {

    public static QuanetroInclusionOverride forDistance(long distanceMeters) {
        return new QuanetroInclusionOverrideDistance(distanceMeters);
    }

    public static QuanetroInclusionOverride forTime(long freeTime) {
        return new QuanetroInclusionOverrideTime(freeTime);
    }

    @SuppressWarnings("WeakerAccess")
    public static QuanetroInclusionOverride nothing() {
        return QuanetroInclusionOverrideNothing.getInstance();
    }

    @Override
    public QuanetroInclusion apply(QuanetroInclusion original) {
        Objects.requireNotNull(original, "Give inclusion can not be null");
        return original.visit(this, Unit.unit);
    }
}
