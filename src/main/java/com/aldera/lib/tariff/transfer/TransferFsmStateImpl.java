/*
 * Immutable snapshot of a transfer run: the first, second-to-last and last geolocation seen, the
 * reader state, and the explanation items priced so far. Handlers never modify a state; they build
 * a new one through create, failed or initial.
 */
package com.aldera.lib.tariff.transfer;

import com.aldera.lib.tariff.ExplanationItem;
import com.aldera.lib.tariff.TransferFsmState;
import com.aldera.lib.tariff.TransferReaderState;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * @suppress
 */
final class TransferFsmStateImpl implements TransferFsmState {
    /**
     * Marks "no geolocation read yet", so a real id of -1 cannot be told apart from it.
     */
    public static final long NO_GEOLOCATION = -1L;
    final long firstGeolocationId;
    final long preLastGeolocationId;
    final long lastGeolocationId;
    final TransferReaderState readerState;
    /**
     * Stored as given, without copying; it may be an immutable empty list, so handlers build a new
     * list instead of adding to it.
     */
    final List<ExplanationItem> explanation;

    public TransferFsmStateImpl(long firstGeolocationId, long preLastGeolocationId,
                                long lastGeolocationId, TransferReaderState readerState,
                                List<ExplanationItem> explanation
    ) {
        this.firstGeolocationId = firstGeolocationId;
        this.preLastGeolocationId = preLastGeolocationId;
        this.lastGeolocationId = lastGeolocationId;
        this.readerState = readerState;
        this.explanation = explanation;
    }

    public static TransferFsmStateImpl create(long firstGeolocationId, long preLastGeolocationId, long lastGeolocationId,
                                              TransferReaderState readerState, List<ExplanationItem> explanation) {
        return new TransferFsmStateImpl(firstGeolocationId, preLastGeolocationId, lastGeolocationId, readerState, explanation);
    }

    public static TransferFsmStateImpl failed() {
        List<ExplanationItem> explanation = Collections.<ExplanationItem>emptyList();
        // Same ids and empty list as initial; only the FAILED reader state differs.
        return TransferFsmStateImpl.create(NO_GEOLOCATION, NO_GEOLOCATION, NO_GEOLOCATION, TransferReaderState.FAILED, explanation);
    }

    public static TransferFsmStateImpl initial() {
        List<ExplanationItem> explanation = Collections.<ExplanationItem>emptyList();
        return TransferFsmStateImpl.create(NO_GEOLOCATION, NO_GEOLOCATION, NO_GEOLOCATION, TransferReaderState.READ_INPUT, explanation);
    }

    @Override
    public TransferReaderState getReaderState() {
        return this.readerState;
    }

    @Override
    public List<ExplanationItem> getResult() {
        // Returns a copy, so callers cannot change the state's own list.
        return new ArrayList<ExplanationItem>(explanation);
    }

    @Override
    public boolean isTerminal() {
        // Terminality comes from the reader state alone, not from the ids or the explanation.
        return this.readerState.isTerminal();
    }

    public boolean stateAtFinalTableLookup() {
        // Used by V2 at end of track: true when the explanation holds zero or one item.
        return explanation.size() < 2;
    }

    @Override
    public String toString() {
        return "TransferFsmStateImpl{" +
                "firstGeolocationId=" + firstGeolocationId +
                ", lastGeolocationId=" + lastGeolocationId +
                ", isTerminal=" + readerState +
                ", explanation=" + explanation +
                '}';
    }
}
