/*
 * Null-aware comparison plus varargs float max and min helpers.
 */
package app.util.compare;

import java.util.Comparator;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CompareUtils {
    // Nulls are ordered before non-null values
    public static int compareNullable(@Nullable Comparable comparable, @Nullable Comparable other) {
        // The identity check makes two nulls equal and skips compareTo when both are the same
        // object.
        if (comparable == other) {
            return 0;
        }
        if (comparable == null) {
            return -1;
        }
        if (other == null) {
            return 1;
        }
        return comparable.compareTo(other);
    }

    /**
     * Returns Kotlin's natural-order comparator, which orders by each value's own compareTo.
     */
    @NotNull
    public static Comparator nullsFirst() {
        return kotlin.comparisons.ComparisonsKt.naturalOrder();
    }

    /**
     * With no extra arguments the value is returned unchanged; Math.max propagates NaN, so any NaN
     * input gives NaN.
     */
    public static float maxOf(float value, @NotNull float... others) {
        for (float other : others) {
            value = Math.max(value, other);
        }
        return value;
    }

    /**
     * Mirrors maxOf with Math.min, including NaN propagation.
     */
    public static float minOf(float value, @NotNull float... others) {
        for (float other : others) {
            value = Math.min(value, other);
        }
        return value;
    }
}
