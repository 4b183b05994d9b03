package com.aldera.lib.tariff.functional;

import com.aldera.lib.tariff.util.Objects;

import java.io.Serializable;

/**
 * Binary tuple.
 *
 * @param <F> One tuple's value type
 * @param <S> Two tuple's value type
 */
public final class Tuple<F, S> implements Serializable {

    public final F one;
    public final S two;

    /**
     * Construct new tuple from two values.
     *
     * @param f first value
     * @param s second value
     */
    public Tuple(final F f, final S s) {
        // Both parts are non-null from here on, so equals and hashCode need no null checks.
        if (f == null || s == null) {
            throw new NullPointerException("'null' values are not acceptable");
        }
        one = f;
        two = s;
    }

    /**
     * Same as the constructor, but the type arguments are inferred.
     */
    public static <FF, SS> Tuple<FF, SS> create(final FF f, final SS s) {
        return new Tuple<>(f, s);
    }

    /**
     * Simplifies creation of tuple with the same types.
     *
     * @param up   first value
     * @param down second value
     * @return new {@link Tuple} with:
     * - one value of {@code up} type, first parameter
     * - and two value of {@code down} type, second parameter
     */
    public static <T> Tuple<T, T> createM(final T up, final T down) {
        return new Tuple<>(up, down);
    }

    public Tuple<F, S> copy(final F f, final S s) {
        return new Tuple<>(
                Objects.firstNotNull(f, one, "N/A"),
                Objects.firstNotNull(s, two, "N/A"));
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }

        // getClass comparison: only another Tuple can be equal, compared part by part.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        final Tuple tuple = (Tuple) o;
        return one.equals(tuple.one) && two.equals(tuple.two);
    }

    @Override
    public int hashCode() {
        int result = one.hashCode();
        result = 31 * result + two.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "Tuple{" +
               "one=" + one +
               ", two=" + two +
               '}';
    }
}
