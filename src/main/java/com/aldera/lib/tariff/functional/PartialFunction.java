package com.aldera.lib.tariff.functional;

/**
 * There are functions what defined on restricted set of input values. For those functions
 * the class has been created.
 *
 * <p>The complete behaviour definition for this function requires two parts:
 * - implement {@link #apply0(Object)} method and
 * - implement {@link #isDefined(Object)} method
 *
 * @see Function
 */
public abstract class PartialFunction<A, R> implements Function<A, R> {

    /**
     * Try to apply core function to the {@code arg}.
     *
     * <p>Apply will throw
     * {@link PartialFunctionNotDefinedException} if core process will not accept {@code arg}
     * and thus core {@link #apply0(Object)} is not suitable for this {@code arg}.
     *
     * @param arg Argument which must be applied
     * @return Result of core processing
     * @throws PartialFunctionNotDefinedException before {@link #apply0(Object)} if
     *                                            {@code arg} is unacceptable for this function.
     */
    @Override
    public R apply(final A arg) {
        // isDefined is always checked before apply0, so apply0 may assume its precondition holds.
        if (!isDefined(arg)) {
            throw new PartialFunctionNotDefinedException("Match error");
        }
        return apply0(arg);
    }

    /**
     * Returns a composed function which uses current instance and
     * {@code alternative} instance of partial function
     * to define the whole behaviour.
     *
     * <p>Usually partial function can handle only part of the
     * values because there are different pre-conditions.
     * Thus an alternative implementation must be provided for the part
     * of values for which this instance is not defined.
     *
     * <p>How it works?
     * The composed function assumes this unsuitability of some partial functions
     * to some {@code arg}(s) and therefore firstly validates {@code isDefined}
     * conditions for current and then for alternative functions.
     * First match wins.
     *
     * @param alternative Alternative partial function which must be used
     *                    then current instance can't be apply for the arguments
     *                    set.
     * @return Complex function implementation {@link Function}
     * which will use current or chosen alternative if necessary.
     */
    public PartialFunction<A, R> orElse(final PartialFunction<A, R> alternative) {
        return orElse(this, alternative);
    }

    /**
     * self is always tried before other. When both are defined, self wins.
     */
    public static <A, R> PartialFunction<A, R> orElse(final PartialFunction<A, R> self,
                                                      final PartialFunction<A, R> other) {
        return new PartialFunction<A, R>() {
            /**
             * Returns apply(x) if self.defined(x) or other(x) if other.defined(x)
             * @param arg Argument for the function
             * @return Result of the function
             */
            @Override
            protected R apply0(final A arg) {
                // handler.apply checks isDefined again before its own apply0 runs.
                final PartialFunction<A, R> handler = self.isDefined(arg) ? self : other;
                return handler.apply(arg);
            }

            @Override
            public boolean isDefined(final A v) {
                // When neither function is defined, the outer apply throws
                // PartialFunctionNotDefinedException before apply0 is reached.
                return self.isDefined(v) || other.isDefined(v);
            }
        };
    }

    /**
     * Does any effective job.
     *
     * @param v Argument for the function
     * @return Result of the function. This value is used by {@link #apply(Object)}
     */
    protected abstract R apply0(A v);

    /**
     * Check whether {@link #apply0(Object)} is an acceptable procedure to be invoked
     * on the {@code arg}.
     */
    public abstract boolean isDefined(A arg);

}
