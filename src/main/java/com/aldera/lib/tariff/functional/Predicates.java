/*
 * Predicate combinators: invert yields a predicate that returns the negation of p on each test, as
 * Option.filterNot uses.
 */
package com.aldera.lib.tariff.functional;

public final class Predicates {
    private Predicates() {
    }

    public static <T> Predicate<T> invert(final Predicate<T> p) {
        return new Predicate<T>() {
            @Override
            public boolean test(final T t) {
                return !p.test(t);
            }
        };
    }
}
