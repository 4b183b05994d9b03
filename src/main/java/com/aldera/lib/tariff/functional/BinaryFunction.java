package com.aldera.lib.tariff.functional;

import java.io.Serializable;

/**
 * Represents a operation which takes two single arguments and returns a single result.
 *
 * <p>Unlike to {@link Function} this function takes two arguments but not a {@link Tuple}.
 *
 * @see java.util.function.BiFunction
 * @see Function
 * @see Predicate
 * @see Option
 */
public interface BinaryFunction<V1, V2, R> extends Serializable {

    /**
     * Arguments are passed separately rather than as one Tuple.
     */
    R apply(V1 v1, V2 v2);

}
