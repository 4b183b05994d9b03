/*
 * Contract for a track input type that produces a pair of inputs of its own type from a decimal
 * argument.
 */
package com.aldera.lib.tariff;

import com.aldera.lib.tariff.functional.Tuple;

import java.math.BigDecimal;

public interface Decomposable<T extends TrackInput> {

    Tuple<T, T> decompose(BigDecimal bigDecimal);
}
