/*
 * Serializable pricing engine whose update methods each take a QuanetroFsmState and return a
 * QuanetroFsmState. Callers start from a state made with newInitialStateBuilder and pass each
 * returned state into the next call. The inputs applied this way are options, additional
 * addresses, driver correction, final transfer, idle time, distance and duration, or a whole
 * tracker. fixedCostQuanetro returns a separate Quanetro instance.
 */
package com.aldera.lib.tariff;

import com.aldera.lib.tariff.quanetro.QuanetroTracker;

import java.io.Serializable;
import java.math.BigDecimal;

public interface Quanetro extends Serializable {
    QuanetroFsmState addAdditionalAddress(QuanetroFsmState quanetroFsmState);

    QuanetroFsmState addOption(QuanetroFsmState quanetroFsmState, long optionId);

    Quanetro fixedCostQuanetro();

    QuanetroFsmStateBuilder newInitialStateBuilder();

    QuanetroFsmState removeAdditionalAddress(QuanetroFsmState quanetroFsmState);

    QuanetroFsmState removeDriverCorrection(QuanetroFsmState quanetroFsmState);

    QuanetroFsmState removeOption(QuanetroFsmState quanetroFsmState, long optionId);

    QuanetroFsmState trackDistanceAndTime(QuanetroFsmState quanetroFsmState, long distanceAccounted, long distanceTotal, long durationAccounted, long durationTotal);

    /**
     * Same as the overload above, with an added geolocation id; both take accounted and total
     * values for distance and for duration.
     */
    QuanetroFsmState trackDistanceAndTime(QuanetroFsmState quanetroFsmState, long geolocationId, long distanceAccounted, long distanceTotal, long durationAccounted, long durationTotal);

    QuanetroFsmState trackIdle(QuanetroFsmState quanetroFsmState, long idleTime);

    QuanetroFsmState updateDriverCorrection(QuanetroFsmState quanetroFsmState, BigDecimal bigDecimal);

    QuanetroFsmState updateFinalTransfer(QuanetroFsmState quanetroFsmState, BigDecimal bigDecimal);

    QuanetroFsmState updateTrack(QuanetroFsmState quanetroFsmState, QuanetroTracker quanetroTracker);
}
