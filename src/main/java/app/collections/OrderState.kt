/*
 * Holds a mutable per-order counter and reduces integer comparisons to -1, 0 or 1.
 */
package app.collections

class OrderState {
    @JvmField
    var counter: Int = 0

    companion object {
        @JvmStatic
        fun compareRank(state: Int, other: Int): Int = Integer.signum(state.compareTo(other))
    }
}
