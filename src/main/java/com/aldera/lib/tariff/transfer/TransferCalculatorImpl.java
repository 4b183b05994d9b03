/*
 * Runs a whole track through a transfer state machine: from the initial state it folds the inputs
 * in order, stops as soon as a state is terminal, and then applies one end-of-track input unless a
 * terminal state was already reached.
 */
package com.aldera.lib.tariff.transfer;

import com.aldera.lib.tariff.EndOfTrackInput;
import com.aldera.lib.tariff.TrackInput;
import com.aldera.lib.tariff.TransferCalculator;
import com.aldera.lib.tariff.TransferFsm;
import com.aldera.lib.tariff.TransferFsmState;
import com.aldera.lib.tariff.functional.Tuple;

import java.util.List;

/**
 * A calculator of transfers.
 */
final class TransferCalculatorImpl implements TransferCalculator {
    private final TransferFsm fsm;

    TransferCalculatorImpl(final TransferFsm fsm) {
        this.fsm = fsm;
    }

    @Override
    public TransferFsm getFsm() {
        return this.fsm;
    }

    @Override
    public String toString() {
        return "TransferCalculatorImpl{" +
                "fsm=" + fsm +
                '}';
    }

    @Override
    public TransferFsmState apply(final List<TrackInput> trackInputList) {
        // Reduce the stream of the input events obtained by played a track in relation to the transfers table.
        TransferFsmState result = fsm.initialState();
        for (TrackInput value : trackInputList) {
            // Checked before applying, so inputs after a terminal state are never passed to the
            // machine.
            if (result.isTerminal()) {
                break;
            }
            result = fsm.apply(Tuple.create(result, value));
        }
        // An empty list still gets the end-of-track step, applied directly to the initial state.
        return (result.isTerminal()) ?
                result :
                fsm.apply(Tuple.create(result, (TrackInput) EndOfTrackInput.getInstance()));
    }
}
