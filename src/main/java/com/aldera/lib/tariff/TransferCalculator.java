package com.aldera.lib.tariff;

import com.aldera.lib.tariff.functional.Function;

import java.util.List;

/**
 * Accepts a list of track inputs and returns the resulting {@link TransferFsmState transfer state}.
 */
public interface TransferCalculator extends Function<List<TrackInput>, TransferFsmState> {

    /**
     * Exposes the state machine that describes this calculator's transitions.
     */
    TransferFsm getFsm();

}
