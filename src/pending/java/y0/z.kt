/*
 * Abstract base over n_2 that is also a function from a nullable Throwable to Unit.
 */
package y0

import kotlinx.coroutines.internal.n_2

abstract class z : n_2(), Function1<Throwable?, Unit> {
    abstract fun K(cause: Throwable?)
}
