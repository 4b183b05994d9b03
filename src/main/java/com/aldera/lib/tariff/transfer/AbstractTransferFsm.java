/*
 * Advances a transfer-pricing state machine one track input at a time. apply hands each (state,
 * input) pair to a chain of partial functions that each subclass builds in defineBackend. The
 * shared TrackDataHandler prices every hop between consecutive geolocations from throughTable, and
 * subclasses add their own end-of-track handling against finalTable. A lookup that misses yields
 * zero, or nothing when failOnNull is set, and nothing moves the run toward failure. States are
 * immutable TransferFsmStateImpl values, so each step returns a new one.
 */
package com.aldera.lib.tariff.transfer;

import com.aldera.lib.tariff.Defaults;
import com.aldera.lib.tariff.ExplanationItem;
import com.aldera.lib.tariff.ItemType;
import com.aldera.lib.tariff.TrackDataInput;
import com.aldera.lib.tariff.TrackInput;
import com.aldera.lib.tariff.TransferFsm;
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
import java.util.List;
import java.util.Map;

/**
 * @suppress
 */
abstract class AbstractTransferFsm implements TransferFsm {
    static final long NO_GEOLOCATION = TransferFsmStateImpl.NO_GEOLOCATION;
    final boolean failOnNull;
    final Map<TupleLL, BigDecimal> finalTable;
    final Map<TupleLL, BigDecimal> throughTable;
    private final Function<Tuple<TransferFsmState, TrackInput>, TransferFsmState> backend;

    /**
     * Catch-all placed last in the chain: it accepts any input and returns the state unchanged, so
     * input types that no other handler claims are ignored instead of raising.
     */
    static final class UnknownInputHandler extends PartialFunction<Tuple<TransferFsmState, TrackInput>, TransferFsmState> {
        private static final UnknownInputHandler instance = new UnknownInputHandler();

        static UnknownInputHandler getInstance() {
            return UnknownInputHandler.instance;
        }

        @Override
        protected TransferFsmState apply0(final Tuple<TransferFsmState, TrackInput> input) {
            return input.one;
        }

        @Override
        public boolean isDefined(final Tuple<TransferFsmState, TrackInput> input) {
            return true;
        }
    }

    /**
     * Inner (non-static) so it can reach the enclosing machine's throughTable and its failOnNull
     * fallback.
     */
    final class TrackDataHandler extends PartialFunction<Tuple<TransferFsmState, TrackInput>, TransferFsmState> {
        @Override
        protected TransferFsmState apply0(final Tuple<TransferFsmState, TrackInput> input) {
            TransferFsmStateImpl state = (TransferFsmStateImpl) input.one;
            final long currentGeolocationId = ((TrackDataInput) input.two).getGeolocationId();
            // The first geolocation seeds all three ids with the same value and adds no item,
            // since a single point has no hop to price; this check runs before the READ_FAILED
            // check.
            if (state.firstGeolocationId == NO_GEOLOCATION) {
                return TransferFsmStateImpl.create(currentGeolocationId, currentGeolocationId, currentGeolocationId, TransferReaderState.READ_INPUT, state.explanation);
            } else if (state.readerState.equals(TransferReaderState.READ_FAILED)) {
                return TransferFsmStateImpl.failed();
            }
            // Example: after inputs 10 then 20 the key is (10, 20); a throughTable value of 5
            // appends a TRANSFER_THROUGH item 10→20 costing 5 and yields ids (10, 10, 20).
            final TupleLL geolocationPair = new TupleLL(state.lastGeolocationId, currentGeolocationId);
            Option<BigDecimal> lookup = AbstractTransferFsm.this.getOrFallback(AbstractTransferFsm.this.throughTable, geolocationPair);
            if (lookup.isDefined()) {
                // Copies before adding because the stored list can be the immutable empty list
                // from the initial state.
                List<ExplanationItem> newExplanation = new ArrayList<ExplanationItem>(state.explanation);
                newExplanation.add(new ExplanationOfTransferItem(state.lastGeolocationId, currentGeolocationId, lookup.get(), ItemType.TRANSFER_THROUGH));
                return TransferFsmStateImpl.create(state.firstGeolocationId, state.lastGeolocationId, currentGeolocationId, TransferReaderState.READ_INPUT, newExplanation);
            }
            // Reached only when failOnNull is set and the pair is missing; the ids still advance,
            // but the explanation gets no item for this hop.
            return TransferFsmStateImpl.create(state.firstGeolocationId, state.lastGeolocationId, currentGeolocationId, TransferReaderState.READ_FAILED, state.explanation);
        }

        @Override
        public boolean isDefined(final Tuple<TransferFsmState, TrackInput> input) {
            return input.two instanceof TrackDataInput;
        }
    }

    AbstractTransferFsm(final boolean failOnNull, final Map<TupleLL, BigDecimal> finalTable, final Map<TupleLL, BigDecimal> throughTable) {
        this.failOnNull = failOnNull;
        // defineBackend runs before finalTable and throughTable are assigned, so an implementation
        // must only build handlers that read the tables later, at apply time.
        this.backend = this.defineBackend();
        this.finalTable = finalTable;
        this.throughTable = throughTable;
    }

    private Option<BigDecimal> fallback() {
        // With failOnNull off, a missing key is priced with the shared zero default instead of
        // failing.
        return (this.failOnNull) ? Option.<BigDecimal>none() : Defaults.Math.zeroOpt;
    }

    Option<BigDecimal> getOrFallback(final Map<TupleLL, BigDecimal> map, final TupleLL key) {
        return (Option.<BigDecimal>create(map.get(key))).orElse(this.fallback());
    }

    @Override
    public TransferFsmState apply(final Tuple<TransferFsmState, TrackInput> stateAndInput) {
        return this.backend.apply(stateAndInput);
    }

    protected abstract Function<Tuple<TransferFsmState, TrackInput>, TransferFsmState> defineBackend();

    @Override
    public TransferFsmState initialState() {
        return TransferFsmStateImpl.initial();
    }
}
