package com.aldera.lib.tariff.functional;

import java.io.Serializable;

/**
 * Represents a operation which takes a single argument and returns a single result.
 *
 * @see java.util.function.Function
 * @see BinaryFunction
 * @see Predicate
 * @see Option
 */
public interface Function<V, R> extends Serializable {

    /**
     * Applies this function to the given argument.
     *
     * @param v An argument of the type {@link V}
     * @return A result of type {@link R}
     */
    R apply(V v);

}
