/*
 * A transition function that maps a pair of state and input to the next state.
 */
package com.aldera.lib.tariff;

import com.aldera.lib.tariff.functional.Function;
import com.aldera.lib.tariff.functional.Tuple;

public interface TransferFsm extends Function<Tuple<TransferFsmState, TrackInput>, TransferFsmState> {

    /**
     * The state from which the first input is applied.
     */
    TransferFsmState initialState();

}
