/*
 * An explanation item for a simple item that adds a destination geolocation id on top of the
 * amount, unit and type kept by the superclass. equals, hashCode and toString each extend the
 * superclass versions with that id.
 */
package com.aldera.lib.tariff.builtin;


import com.aldera.lib.tariff.ItemType;

import java.math.BigDecimal;

public final class ExplanationOfGeoFencedItem extends ExplanationOfSimpleItem {
    private final long dstGeolocationId;

    public ExplanationOfGeoFencedItem(
            long dstGeolocationId,
            BigDecimal amount,
            BigDecimal unit,
            ItemType type
    ) {
        super(amount, unit, type);
        this.dstGeolocationId = dstGeolocationId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The check uses instanceof and then super.equals, so the superclass fields must match as
        // well as the destination geolocation.
        if (!(o instanceof ExplanationOfGeoFencedItem)) return false;
        if (!super.equals(o)) return false;

        ExplanationOfGeoFencedItem that = (ExplanationOfGeoFencedItem) o;

        if (getDstGeolocationId() != that.getDstGeolocationId()) return false;

        return true;
    }

    public long getDstGeolocationId() {
        return dstGeolocationId;
    }

    /**
     * The superclass hash is extended with the folded long id using multiplier 31.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (int) (getDstGeolocationId() ^ (getDstGeolocationId() >>> 32));
        return result;
    }

    /**
     * The output puts this class's field first and appends the superclass string after it.
     */
    @Override
    public String toString() {
        return new StringBuilder("ExplanationOfGeoFencedItem{dstGeolocationId=")
                .append(dstGeolocationId)
                .append("} ")
                .append(super.toString())
                .toString();
    }
}
