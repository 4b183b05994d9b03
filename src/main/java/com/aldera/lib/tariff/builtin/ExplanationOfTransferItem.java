/*
 * Explanation entry for a transfer between two geolocations that keeps the source and destination
 * ids. The caller chooses the ItemType, where the option items fix theirs. Equality and hashing
 * extend the parent's amount, unit and type with both ids, and the class is final, so no subclass
 * can alter that contract.
 */
package com.aldera.lib.tariff.builtin;

import com.aldera.lib.tariff.ItemType;

import java.math.BigDecimal;

public final class ExplanationOfTransferItem extends ExplanationOfSimpleItem {
    private final long srcGeolocationId;
    private final long dstGeolocationId;

    public ExplanationOfTransferItem(final long srcGeolocationId, final long dstGeolocationId,
                                     final BigDecimal amount, final ItemType type) {
        // The unit is always BigDecimal.ONE, so any two transfer items always match on unit and
        // differ only by amount, type and ids.
        super(amount, BigDecimal.ONE, type);
        this.srcGeolocationId = srcGeolocationId;
        this.dstGeolocationId = dstGeolocationId;
    }

    public long getSrcGeolocationId() {
        return srcGeolocationId;
    }

    public long getDstGeolocationId() {
        return dstGeolocationId;
    }

    @Override
    public boolean equals(final Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ExplanationOfTransferItem)) {
            return false;
        }

        if (!super.equals(other)) {
            return false;
        }

        final ExplanationOfTransferItem right = (ExplanationOfTransferItem) other;
        return this.getSrcGeolocationId() == right.getSrcGeolocationId() &&
               this.getDstGeolocationId() == right.getDstGeolocationId();
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // The source id is mixed in before the destination id, so a transfer from 1 to 2 and one
        // from 2 to 1 usually hash differently.
        result = 31 * result + (int) (getSrcGeolocationId() ^ (getSrcGeolocationId() >>> 32));
        result = 31 * result + (int) (getDstGeolocationId() ^ (getDstGeolocationId() >>> 32));
        return result;
    }

    @Override
    public String toString() {
        return "ExplanationOfTransferItem{" +
               "srcGeolocationId=" + srcGeolocationId +
               ", dstGeolocationId=" + dstGeolocationId +
               "} " + super.toString();
    }
}
