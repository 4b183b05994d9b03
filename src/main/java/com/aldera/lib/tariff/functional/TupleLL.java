/*
 * Immutable pair of primitive longs with value equality on both fields, so it can serve as a hash
 * key without boxing.
 */
package com.aldera.lib.tariff.functional;

import java.io.Serializable;

public final class TupleLL implements Serializable {
    public final long one;
    public final long two;

    public TupleLL(final long one, final long two) {
        this.one = one;
        this.two = two;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        final TupleLL tupleLL = (TupleLL) o;

        if (one != tupleLL.one) {
            return false;
        }
        return two == tupleLL.two;
    }

    @Override
    public int hashCode() {
        // Each long is folded to an int by xoring its high and low 32 bits, the same mix as
        // Long.hashCode, and the two results are then combined with the usual multiplier of 31.
        int result = (int) (one ^ (one >>> 32));
        result = 31 * result + (int) (two ^ (two >>> 32));
        return result;
    }

    @Override
    public String toString() {
        return "TupleLL{" +
               "one=" + one +
               ", two=" + two +
               '}';
    }
}
