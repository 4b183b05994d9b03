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

    QuanetroFsmState trackDistanceAndTime(QuanetroFsmState quanetroFsmState, long distance, long time, long startTime, long endTime);

    QuanetroFsmState trackDistanceAndTime(QuanetroFsmState quanetroFsmState, long distance, long time, long idleTime, long startTime, long endTime);

    QuanetroFsmState trackIdle(QuanetroFsmState quanetroFsmState, long idleTime);

    QuanetroFsmState updateDriverCorrection(QuanetroFsmState quanetroFsmState, BigDecimal bigDecimal);

    QuanetroFsmState updateFinalTransfer(QuanetroFsmState quanetroFsmState, BigDecimal bigDecimal);

    QuanetroFsmState updateTrack(QuanetroFsmState quanetroFsmState, QuanetroTracker quanetroTracker);
}
