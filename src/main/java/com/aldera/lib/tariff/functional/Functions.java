/*
 * Static factories for the library's Function type: composition of two functions, a shared
 * identity function, and an adapter that exposes a Map lookup as a function returning Option. The
 * returned functions hold only the functions or map they were given.
 */
package com.aldera.lib.tariff.functional;

import com.aldera.lib.tariff.util.Objects;

import java.io.Serializable;
import java.util.Map;

public final class Functions {

    private Functions() {
    }

    public static <A, B, C> Function<A, C> andThen(final Function<A, B> first,
                                                   final Function<B, C> second) {
        // The result applies first and passes its output to second, so andThen(f, g).apply(x) is
        // g(f(x)).
        return new AndThenFunctionFunction<>(first, second);
    }

    /**
     * One instance serves every type parameter; the unchecked cast holds because the function
     * returns its argument unchanged.
     */
    public static <V> Function<V, V> identity() {
        //noinspection unchecked
        return (Function<V, V>) IdentityFunction.instance;
    }

    public static <A, B> Function<A, Option<B>> wrapMapAsFunction(final Map<A, B> map) {
        final Map<A, B> notNullMap = Objects.requireNotNull(map, "Consider map to be not null");
        return new Function<A, Option<B>>() {
            @Override
            public Option<B> apply(final A key) {
                // Option.create turns both an absent key and a key mapped to null into None.
                return Option.create(notNullMap.get(key));
            }
        };
    }

    private static class AndThenFunctionFunction<A, B, C> implements Function<A, C> {
        private final Function<A, B> first;
        private final Function<B, C> second;

        @Override
        public C apply(final A a) {
            return second.apply(first.apply(a));
        }

        private AndThenFunctionFunction(final Function<A, B> first, final Function<B, C> second) {
            this.first = first;
            this.second = second;
        }
    }

    private static class IdentityFunction implements Function<Object, Object>, Serializable {
        static final Function<Object, Object> instance = new IdentityFunction();

        @Override
        public Object apply(final Object v) {
            return v;
        }
    }
}
