/*
 * Helpers over plain java.util.Iterator. It provides eager draining into a collection and folding,
 * plus lazy filter and map wrappers that pull from the source only when hasNext or next is called.
 * The source should therefore not be consumed elsewhere while a wrapper is in use.
 */
package com.aldera.lib.tariff.functional;

import java.util.Collection;
import java.util.Iterator;
import java.util.NoSuchElementException;

public final class Iterators {
    private Iterators() {
    }

    /**
     * Drains the iterator and returns the same collection it was given.
     */
    public static <T, V extends Collection<T>> V collectTo(final Iterator<T> iterator, V collection) {
        while (iterator.hasNext()) {
            collection.add(iterator.next());
        }
        return collection;
    }

    public static <V> Iterator<V> filter(final Iterator<V> iterator,
                                         final Predicate<V> predicate) {
        return new PredicatedIterator<>(iterator, predicate);
    }

    /**
     * Left fold: with elements 1, 2, 3, an initial value of 0 and addition, it computes
     * ((0+1)+2)+3 = 6. An empty iterator returns the initial value unchanged.
     */
    public static <V, T> T fold(final Iterator<V> iterator, T initial, final BinaryFunction<T, V, T> function) {
        while (iterator.hasNext()) {
            initial = function.apply(initial, iterator.next());
        }
        return initial;
    }

    public static <V, T> Iterator<V> map(final Iterator<T> iterator, final Function<T, V> function) {
        return new Iterator<V>() {

            @Override
            public boolean hasNext() {
                return iterator.hasNext();
            }

            @Override
            public V next() {
                return function.apply(iterator.next());
            }

            @Override
            public void remove() {
                iterator.remove();
            }
        };
    }

    private static class PredicatedIterator<T> implements Iterator<T> {

        final Iterator<T> iterator;
        final Predicate<T> predicate;
        T next;
        /**
         * next caches the element found by lookahead, and ready records whether the cache is full.
         * This keeps a null element that passes the predicate distinct from having no element.
         */
        boolean ready;

        private PredicatedIterator(final Iterator<T> iterator, final Predicate<T> predicate) {
            this.iterator = iterator;
            this.predicate = predicate;
        }

        @Override
        public boolean hasNext() {
            // Once an element is cached, repeated hasNext calls do not advance the source.
            if (!ready) {
                while (iterator.hasNext()) {
                    final T tested = iterator.next();
                    if (predicate.test(tested)) {
                        next = tested;
                        ready = true;
                        break;
                    }
                }
            }
            return ready;
        }

        @Override
        public T next() {
            if (!ready && !hasNext()) {
                throw new NoSuchElementException("Iterator is empty");
            }
            final T result = next;
            // Clearing the cache makes the following hasNext search the source again.
            next = null;
            ready = false;
            return result;
        }

        @Override
        public void remove() {
            iterator.remove();
        }
    }
}
