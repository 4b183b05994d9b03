/*
 * Version 1 machine: hops between consecutive geolocations are priced from throughTable, and at
 * end of track the span from the first to the last geolocation is priced from finalTable. That
 * final item replaces only the most recent through item, keeping the earlier ones. A final-table
 * miss, possible only with failOnNull set, fails the whole run.
 */
package com.aldera.lib.tariff.transfer;

import com.aldera.lib.tariff.EndOfTrackInput;
import com.aldera.lib.tariff.ExplanationItem;
import com.aldera.lib.tariff.ItemType;
import com.aldera.lib.tariff.TrackInput;
import com.aldera.lib.tariff.TransferFsmState;
import com.aldera.lib.tariff.TransferReaderState;
import com.aldera.lib.tariff.builtin.ExplanationOfTransferItem;
import com.aldera.lib.tariff.functional.Function;
import com.aldera.lib.tariff.functional.Option;
import com.aldera.lib.tariff.functional.PartialFunction;
import com.aldera.lib.tariff.functional.Tuple;
import com.aldera.lib.tariff.functional.TupleLL;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @suppress
 */
final class TransferFsmImplV1 extends AbstractTransferFsm {

    private final class EndOfTrackHandler extends PartialFunction<Tuple<TransferFsmState, TrackInput>, TransferFsmState> {
        @Override
        protected TransferFsmState apply0(final Tuple<TransferFsmState, TrackInput> input) {
            TransferFsmStateImpl state = (TransferFsmStateImpl) input.one;
            if (state.isTerminal())
                return state;

            // The key spans the whole track, first to last geolocation; for an empty track both
            // are NO_GEOLOCATION, giving (-1, -1).
            TupleLL finalTransferKey = new TupleLL(state.firstGeolocationId, state.lastGeolocationId);
            Option<BigDecimal> finalTransferLookup = TransferFsmImplV1.this.getOrFallback(TransferFsmImplV1.this.finalTable, finalTransferKey);
            if (finalTransferLookup.isDefined()) {
                List<ExplanationItem> newExplanation = new ArrayList<ExplanationItem>();
                // Drops the last through item unless the reader failed, since a failed hop never
                // added its item. Example: inputs 10, 20, 30 give [10→20, 20→30]; size 2 − 1 = 1
                // keeps 10→20, then FINAL 10→30 is appended. With an empty explanation the size is
                // −1, so only the final item remains.
                int sizeOfResult = state.explanation.size() - ((state.readerState.equals(TransferReaderState.READ_FAILED)) ? 0 : 1);
                int i = 0;
                for (ExplanationItem item : state.explanation) {
                    if (i >= sizeOfResult) {
                        break;
                    }
                    newExplanation.add(item);
                    i++;
                }
                newExplanation.add(new ExplanationOfTransferItem(state.firstGeolocationId, state.lastGeolocationId, finalTransferLookup.get(), ItemType.TRANSFER_FINAL));
                // The ids are carried over unchanged; only the reader state and the explanation
                // differ from the incoming state.
                return TransferFsmStateImpl.create(state.firstGeolocationId, state.preLastGeolocationId, state.lastGeolocationId, TransferReaderState.SUCCEEDED, newExplanation);
            } else {
                // Only reachable with failOnNull set, since otherwise the lookup falls back to
                // zero.
                return TransferFsmStateImpl.failed();
            }
        }

        @Override
        public boolean isDefined(final Tuple<TransferFsmState, TrackInput> input) {
            return input.two instanceof EndOfTrackInput;
        }
    }

    TransferFsmImplV1(Map<TupleLL, BigDecimal> finalTable, Map<TupleLL, BigDecimal> throughTable, final boolean failOnNull) {
        // Copies both tables, so later changes to the caller's maps do not alter pricing.
        super(failOnNull, new HashMap<TupleLL, BigDecimal>(finalTable), new HashMap<TupleLL, BigDecimal>(throughTable));
    }

    @Override
    protected Function<Tuple<TransferFsmState, TrackInput>, TransferFsmState> defineBackend() {
        // The catch-all must stay last because it accepts every input and would shadow any handler
        // after it.
        return (new TrackDataHandler())
                .orElse(new EndOfTrackHandler())
                .orElse(UnknownInputHandler.getInstance());
    }

    @Override
    public String toString() {
        return "TransferFsmImplV1{" +
                "failOnNull=" + failOnNull +
                ", throughTable=" + throughTable +
                ", finalTable=" + finalTable +
                '}';
    }
}
