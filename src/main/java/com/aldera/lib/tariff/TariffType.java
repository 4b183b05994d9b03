/*
 * Tariff kinds with ids 1 to 3. valueOf(int) reads them from an array whose slot 0 is null, and
 * throws NoSuchElementException for any id outside 1..3 rather than returning null.
 */
package com.aldera.lib.tariff;

import java.util.NoSuchElementException;

public enum TariffType {

    ESTIMATION(1),
    QUANETRO(2),
    MAXIMUM(3);
    
    private static TariffType[] idIndex = {null, ESTIMATION, QUANETRO, MAXIMUM};
    public final int id;

    private TariffType(int id) {
        this.id = id;
    }

    public static TariffType valueOf(int id) {
        if (id <= 0 || id >= 4) {
            throw new NoSuchElementException(String.format("Tariff type of [id=%d] not found", Integer.valueOf(id)));
        }
        return idIndex[id];
    }
}
