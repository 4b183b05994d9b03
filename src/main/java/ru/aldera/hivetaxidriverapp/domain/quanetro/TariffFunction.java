/*
 * Piecewise-constant tariff rate over a position axis, defined either by a single fixed value or
 * by threshold points sorted ascending. Each point's value holds from its threshold up to the next
 * threshold. rateAt picks the value of the highest threshold not above a position, and integrate
 * averages the step function over a range. Instances are built from a server tariff item, which
 * sorts its points, or from a bare fixed value.
 */
package ru.aldera.hivetaxidriverapp.domain.quanetro;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ru.aldera.hivetaxidriverapp.data.network.socket.models.WS_TariffItemDTO;

public final class TariffFunction {

    public TariffFunction() {}

    @SerializedName("a1")
    public Float fixedValue;

    @SerializedName("a2")
    ThresholdPoint[] intervals;

    /**
     * With points sorted by threshold, the scan ends on the highest threshold at or below
     * position. Thresholds below 0 are never selected. Below the first threshold, or with neither
     * intervals nor fixedValue, the rate is 0, and fixedValue is ignored whenever intervals exist.
     * For example, with points (0,10) and (5,20), position 3 gives 10 and position 7 gives 20.
     */
    private float rateAt(float position) {
        float result = 0;
        float nearest = 0.0f;

        if (intervals != null) {
            for (ThresholdPoint p : intervals) {
                if (p.threshold >= nearest && p.threshold <= position) {
                    result = p.value;
                    nearest = p.threshold;
                }
            }
        } else {
            result = this.fixedValue != null ? this.fixedValue : result;
        }

        return result;
    }

    /**
     * Average value of this function over [from, till]
     */
    final float integrate(float from, float till) {
        // Equal rates at both ends are returned directly. This also covers the fixed-value case,
        // where intervals is null and the loop below is not reached.
        float startRate = rateAt(from);
        float endRate = rateAt(till);

        if (startRate == endRate) {
            return startRate;
        }

        List<ThresholdPoint> integrationPoints = new ArrayList<>();

        for (ThresholdPoint p : intervals) {
            if (p.threshold > from && p.threshold < till) {
                integrationPoints.add(p);
            }
        }

        // For example, with points (0,10) and (5,20), from 3 till 7: the list becomes (3,10),
        // (5,20), (7,20), the integral is 2*10 + 2*20 = 60, and 60 / 4 gives an average of 15.
        integrationPoints.add(0, new ThresholdPoint(from, startRate));
        integrationPoints.add(new ThresholdPoint(till, endRate));

        float integral = 0.f;
        for (int i = 0; i < integrationPoints.size() - 1; i++) {
            final ThresholdPoint block = integrationPoints.get(i);
            final ThresholdPoint nextBlock = integrationPoints.get(i + 1);

            final float length = nextBlock.threshold - block.threshold;

            integral += length * block.value;
        }

        return integral / (till - from);
    }

    /**
     * A null rule leaves both fields null, so the function evaluates to 0 everywhere. An empty
     * interval array leaves intervals null, so fixedValue is used.
     */
    public TariffFunction(WS_TariffItemDTO rule) {
        if (rule == null) {
            return;
        }

        this.fixedValue = rule.fixed;
        if (rule.intervals != null && rule.intervals.length > 0) {
            this.intervals = new ThresholdPoint[rule.intervals.length];
            for (int i = 0; i < rule.intervals.length; i++) {
                this.intervals[i] = new ThresholdPoint(
                                                       rule.intervals[i].threshold,
                                                       rule.intervals[i].value);
            }

            // The ascending threshold order lets rateAt's forward scan end on the highest
            // applicable point.
            Arrays.sort(intervals, TariffFunction::compareThresholds);
        }
    }

    TariffFunction(Float fixedValue) {
        this.fixedValue = fixedValue;
    }


    public static int compareThresholds(ThresholdPoint left, ThresholdPoint right) {
        return Float.compare(left.threshold, right.threshold);
    }

    /**
     * One step of the function: value applies from threshold until the next higher threshold.
     */
    public static final class ThresholdPoint {
        @SerializedName("a1")
        final float threshold;
        @SerializedName("a2")
        public final float value;

        ThresholdPoint(float threshold, float value) {
            this.threshold = threshold;
            this.value = value;
        }
    }
}
