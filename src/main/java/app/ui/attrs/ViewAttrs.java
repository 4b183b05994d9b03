/*
 * Holds attribute id arrays for a swipe-refresh progress view and a direction setting, plus
 * helpers for null checks and stepped ranges. The two alignEndToStep variants, for long and int,
 * compute the last value that a progression from start with the given step reaches without passing
 * end. They use non-negative remainders so that negative bounds work.
 */
package app.ui.attrs;

import com.hivetaxi.driver.mayshahrisabz.R;

public final class ViewAttrs {
    public static final int[] swipeRefreshColors = {R.attr.progressBackgroundColor, R.attr.progressForegroundColor};
    public static final int[] directionAttrs = {R.attr.direction};

    // Throws if a required value has not been set
    public static void requireSet(Object value, Class type) {
        // The message uses the canonical class name, for example "java.lang.String must be set".
        if (value == null) {
            throw new IllegalStateException(type.getCanonicalName() + " must be set");
        }
    }

    // Last value reached when stepping from start towards end by step
    public static final long alignEndToStepLong(long start, long end, long step) {
        // For a positive step, end moves down by the gap between end's and start's remainders; if
        // start is not below end, end comes back unchanged.
        if (step > 0) {
            if (start < end) {
                long endMod = end % step;
                // Java's % keeps the dividend's sign, so adding step maps a negative remainder
                // into 0..step-1.
                if (endMod < 0) {
                    endMod += step;
                }
                long startMod = start % step;
                if (startMod < 0) {
                    startMod += step;
                }
                long diff = (endMod - startMod) % step;
                if (diff < 0) {
                    diff += step;
                }
                // Example: start -2, end 5, step 3 gives endMod 2, startMod 1, diff 1, result 4,
                // the last of -2, 1, 4.
                end -= diff;
            }
        } else {
            // Only zero or negative steps reach here, and this check rejects zero.
            if (step >= 0) {
                throw new IllegalArgumentException("Step is zero.");
            }
            // A negative step counts down, so end is raised to the last value not below it; for
            // example start 10, end 0, step -3 gives startMod 1, endMod 0, diff 1, result 1.
            if (start > end) {
                long negatedStep = -step;
                long startMod = start % negatedStep;
                if (startMod < 0) {
                    startMod += negatedStep;
                }
                long endMod = end % negatedStep;
                if (endMod < 0) {
                    endMod += negatedStep;
                }
                long diff = (startMod - endMod) % negatedStep;
                if (diff < 0) {
                    diff += negatedStep;
                }
                end += diff;
            }
        }
        return end;
    }

    // Last value reached when stepping from start towards end by step
    public static final int alignEndToStep(int start, int end, int step) {
        // Same arithmetic with int operands; for example start 0, end 7, step 2 gives endMod 1,
        // startMod 0, diff 1, result 6.
        if (step > 0) {
            if (start < end) {
                int endMod = end % step;
                if (endMod < 0) {
                    endMod += step;
                }
                int startMod = start % step;
                if (startMod < 0) {
                    startMod += step;
                }
                int diff = (endMod - startMod) % step;
                if (diff < 0) {
                    diff += step;
                }
                end -= diff;
            }
        } else {
            if (step >= 0) {
                throw new IllegalArgumentException("Step is zero.");
            }
            if (start > end) {
                int negatedStep = -step;
                int startMod = start % negatedStep;
                if (startMod < 0) {
                    startMod += negatedStep;
                }
                int endMod = end % negatedStep;
                if (endMod < 0) {
                    endMod += negatedStep;
                }
                int diff = (startMod - endMod) % negatedStep;
                if (diff < 0) {
                    diff += negatedStep;
                }
                end += diff;
            }
        }
        return end;
    }
}
