package com.aldera.lib.tariff.functional;

import java.io.Serializable;

/**
 * Represents a predicate (boolean-valued function) of an argument.
 *
 * @see BinaryFunction
 * @see Function
 * @see Option
 */
public interface Predicate<T> extends Serializable {
    /**
     * Serializable, like the other function types here.
     */
    boolean test(T t);
}
