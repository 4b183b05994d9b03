package com.aldera.lib.tariff.functional;

import java.io.Serializable;
import java.util.NoSuchElementException;

/**
 * Sealed union of two subclasses {@link Some} and {@link None}.
 * <p>
 * {@link Some} contains a value of the the type {@link V}. {@link None} contains nothing.
 * <p>
 * Basically this construct is intended to prevent null pointer exception using
 * compile type functions checks.
 *
 * @see Function
 */
public abstract class Option<V> implements Serializable {

    /**
     * Create {@link Option}
     *
     * @param value a value, possibly null
     * @return An instance of {@link Option}: {@link Some} if value is not null,
     * {@link None} otherwise.
     */
    public static <V> Option<V> create(V value) {
        // The only public way to build a Some. null always becomes the shared None.
        return value == null ? None.<V>getInstance() : new Some<>(value);
    }

    /**
     * Get an instance of {@link None} object.
     *
     * @param <V> Type parameter of resulting option.
     * @return Empty option instance.
     */
    public static <V> Option<V> none() {
        return None.getInstance();
    }

    /**
     * Test this option to nulls and test a specified predicate.
     *
     * @param p A predicate
     * @return Instance of {@link Some} if this is not empty and {@code predicate} returns {@code true} for
     * the instance of {@link V} or instance of {@link None} otherwise.
     */
    public final Option<V> filter(final Predicate<? super V> p) {
        // A defined value that passes returns this same instance, not a new Option. The predicate
        // is never called on None.
        return isDefined() && p.test(get()) ? this : Option.this.<V>none();
    }

    /**
     * Test this option to nulls and test a specified predicate.
     *
     * @param p A predicate
     * @return See {@link #filter(Predicate)} for details.
     */
    public final Option<V> filterNot(final Predicate<? super V> p) {
        return filter(Predicates.invert(p));
    }

    /**
     * Given fun: S => Option<T> then
     * mul will be executed only if this is not empty, otherwise returns none.
     * Available as "<b>bind</b>" at Haskell.
     *
     * @param stack chaining function
     */
    public final <R> Option<R> flatMap(final Function<V, Option<R>> stack) {
        // The chaining function's Option is returned as is. It runs only when a value is present.
        return isDefined() ? stack.apply(get()) : Option.this.<R>none();
    }

    /**
     * Get the value under this option instance or given {@code defaultValue}.
     *
     * @param defaultValue The default value.
     * @return Current value if this option is not empty or {@code defaultValue} if it is.
     */
    public final <T extends V> V getOrElse(T defaultValue) {
        // On None the default is returned as given, even if it is null.
        return isDefined() ? this.get() : defaultValue;
    }

    /**
     * Get the value. This unsafe call is suitable in two cases: test(s) and in
     * such cases when this could not be an empty value. Otherwise use
     * something like {@link #getOrElse(Object)} or {@link #map(Function)}.
     *
     * @return The value
     * @throws NoSuchElementException if option is empty
     */
    public abstract V get();

    /**
     * Is current value defined or not.
     *
     * @return {@code true} if this is not empty, {@code false} otherwise
     */
    public final boolean isDefined() {
        return !isEmpty();
    }

    /**
     * Tests whether the option container is empty or not.
     */
    public abstract boolean isEmpty();

    /**
     * Given fun: S => T then this transforms value of type Option<:S:> into Option<:T:>.
     * <p>
     * Available as "<b>fmap</b>" at Haskell.
     *
     * @param mul multiplier
     * @return {@link Option} of type <code>Option<R></code>.
     */
    @SuppressWarnings("unchecked")
    public final <R> Option<R> map(final Function<V, R> mul) {
        // A new Some wraps the function's result directly. The function runs only when a value is
        // present.
        return isDefined() ? new Some<>(mul.apply(get())) : Option.this.<R>none();
    }

    /**
     * Get this option if it is not empty. Otherwise returns the {@code valueIfEmpty} option.
     *
     * @param valueIfEmpty The value to return it if this is empty.
     * @return This option if it is not empty, {@code valueIfEmpty} otherwise.
     */
    public final Option<V> orElse(final Option<V> valueIfEmpty) {
        // The alternative is returned unchanged even when it is itself empty.
        return isDefined() ? this : valueIfEmpty;
    }

    /**
     * Equality and hash come from the wrapped value.
     */
    private static final class Some<V> extends Option<V> {

        final V value;

        public Some(final V v) {
            value = v;
        }

        @Override
        public V get() {
            return value;
        }

        @Override
        public boolean isEmpty() {
            return false;
        }

        @Override
        public String toString() {
            return "Some{" +
                   "value=" + value +
                   "} " + super.toString();
        }

        @Override
        public boolean equals(final Object obj) {
            if (this == obj) {
                return true;
            }

            if (!(obj instanceof Some)) {
                return false;
            }

            final Some other = (Some) obj;
            return value.equals(other.value);
        }

        @Override
        public int hashCode() {
            return value.hashCode();
        }
    }

    /**
     * Represents absence of any value. Such concept replaces needless existence
     * of {@code null} values and NPE throwing.
     * <p>
     * <i>As far as created with private constructor, this is effectively
     * singleton pattern.</i>
     */
    private static final class None extends Option<Object> {

        /**
         * Shared by every type parameter through the unchecked cast in getInstance.
         */
        public static final Option<Object> instance = new None();
        private final int marker = 1;

        private None() {
        }

        @SuppressWarnings("unchecked")
        static <T> Option<T> getInstance() {
            // The cast holds because None never holds or returns a value of V.
            return (Option<T>) instance;
        }

        @Override
        public Object get() {
            throw new NoSuchElementException("This optional value is empty");
        }

        @Override
        public boolean isEmpty() {
            return true;
        }

        @Override
        public String toString() {
            return "None{} " + super.toString();
        }

        /**
         * Every None instance counts as equal, including any made during deserialization before
         * readResolve swaps it.
         */
        @Override
        public boolean equals(final Object obj) {
            if (this == obj) {
                return true;
            }

            if (!(obj instanceof None)) {
                return false;
            }

            // noinspection RedundantIfStatement
            return true;
        }

        @Override
        public int hashCode() {
            // A constant hash, so all None values land in one bucket.
            return marker;
        }

        /**
         * Deserialization returns the shared instance, keeping the singleton and identity checks
         * on None intact.
         */
        protected Object readResolve() {
            return instance;
        }
    }
}
