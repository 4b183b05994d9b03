/*
 * Transition function that applies one TrackInput to a state and returns the resulting state, with
 * a fixed-cost variant available through fixedCostQuanetroFsm.
 */
package com.aldera.lib.tariff;

import com.aldera.lib.tariff.functional.BinaryFunction;

public interface QuanetroFsm extends BinaryFunction<QuanetroFsmState, TrackInput, QuanetroFsmState> {
    QuanetroFsm fixedCostQuanetroFsm();
}
