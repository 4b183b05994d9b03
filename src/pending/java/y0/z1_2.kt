/*
 * Invoking it forwards to a, which ignores the cause and calls brararix.H.
 */
package y0

import kotlinx.coroutines.internal.n_2

private class z1_2(private val b: n_2) : e() {
    override fun invoke(cause: Throwable?) { a(cause) }
    override fun a(cause: Throwable?) { brararix.H() }
    override fun toString() = "RemoveOnCancel[$b]"
}
