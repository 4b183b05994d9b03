/*
 * Null-check helpers: firstNotNull returns the value, or else the fallback, and throws
 * NullPointerException with the message when both are null.
 */
package com.aldera.lib.tariff.util;

public class Objects {

    private Objects() {
    }

    // Static helpers
    public static <V> V firstNotNull(V value, V resolve, String message) {

        return value == null ? requireNotNull(resolve, message) : value;
    }

    public static <V> V requireNotNull(V value, String message) {

        if (value == null) throw new NullPointerException(message);

        return value;
    }
}
