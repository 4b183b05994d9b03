/*
 * Singleton value; the private constructor makes unit the only instance.
 */
package com.aldera.lib.tariff.functional;

public final class Unit {
    public static final Unit unit = new Unit();

    private Unit() {
    }
}
