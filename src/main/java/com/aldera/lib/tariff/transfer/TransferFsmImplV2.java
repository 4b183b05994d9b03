/*
 * Version 2 machine: hops are priced from throughTable as in V1, but end of track chooses between
 * two outcomes by how many through items were collected. With fewer than two, the whole
 * explanation is replaced by a single final item priced from finalTable. With two or more, the
 * through items stand as the result and finalTable is not consulted. Failure at this step comes
 * only from failOnNull: an empty track or a final-table miss then yields the failed state.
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

public class TransferFsmImplV2 extends AbstractTransferFsm{
    TransferFsmImplV2(Map<TupleLL, BigDecimal> finalTable,
                      Map<TupleLL, BigDecimal> throughTable,
                      boolean failOnNull) {
        super(failOnNull, new HashMap<TupleLL, BigDecimal>(finalTable), new HashMap<TupleLL, BigDecimal>(throughTable));
    }

    @Override
    protected Function<Tuple<TransferFsmState, TrackInput>, TransferFsmState> defineBackend() {
        // The catch-all must stay last because it accepts every input.
        return (new TrackDataHandler()).orElse(new EndOfTrackHandlerV2()).orElse(UnknownInputHandler.getInstance());
    }

    private final class EndOfTrackHandlerV2 extends PartialFunction<Tuple<TransferFsmState, TrackInput>, TransferFsmState> {
        @Override
        protected TransferFsmState apply0(final Tuple<TransferFsmState, TrackInput> input) {

            TransferFsmStateImpl state = (TransferFsmStateImpl) input.one;
            if (state.isTerminal())
                return state;
            else {
                // Returns none to signal failure; the getOrElse below turns none into the failed
                // state.
                final Function<TransferFsmStateImpl, Option<TransferFsmStateImpl>> checkedGeolocation = new Function<TransferFsmStateImpl, Option<TransferFsmStateImpl>>(){
                    @Override
                    public Option<TransferFsmStateImpl> apply(final TransferFsmStateImpl valueState) {
                        // The last id is still NO_GEOLOCATION only when no data input was read, so
                        // an empty track fails here under failOnNull; without that flag it
                        // continues to the final lookup with key (-1, -1).
                        if (valueState.lastGeolocationId == TransferFsmStateImpl.NO_GEOLOCATION && TransferFsmImplV2.this.failOnNull)
                            return Option.none();
                        else if (valueState.stateAtFinalTableLookup()) {
                            // Keyed by (preLast, last). Example: inputs 10, 20 give ids (10, 10,
                            // 20) and key (10, 20), and the single through item 10→20 is dropped
                            // in favour of FINAL 10→20. A miss under failOnNull maps to none and
                            // so to failure.
                            return TransferFsmImplV2.this.getOrFallback(TransferFsmImplV2.this.finalTable, new TupleLL(valueState.preLastGeolocationId, valueState.lastGeolocationId)).map(new Function<BigDecimal, TransferFsmStateImpl>() {
                                @Override
                                public TransferFsmStateImpl apply(final BigDecimal fromFinalTable) {
                                    List<ExplanationItem> resultExplanation = new ArrayList<ExplanationItem>();
                                    resultExplanation.add(new ExplanationOfTransferItem(valueState.firstGeolocationId, valueState.lastGeolocationId, fromFinalTable, ItemType.TRANSFER_FINAL));
                                    return TransferFsmStateImpl.create(valueState.firstGeolocationId, valueState.preLastGeolocationId, valueState.lastGeolocationId, TransferReaderState.SUCCEEDED, resultExplanation);
                                }
                            });
                        }
                        // Two or more items: the run succeeds with the collected items as they
                        // are, and no final-table lookup is made.
                        return Option.create(TransferFsmStateImpl.create(valueState.firstGeolocationId, valueState.preLastGeolocationId, valueState.lastGeolocationId, TransferReaderState.SUCCEEDED, valueState.explanation));
                    }
                };
                // state is not null here, so the Option holds it and flatMap always runs the
                // check.
                return Option.create(state)
                        .flatMap(checkedGeolocation).getOrElse(TransferFsmStateImpl.failed());
            }
        }

        @Override
        public boolean isDefined(final Tuple<TransferFsmState, TrackInput> input) {
            return input.two instanceof EndOfTrackInput;
        }
    }
}
