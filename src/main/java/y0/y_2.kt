/*
 * Pairs a value with a callback taking a Throwable; toString prints both.
 */
package y0

data class y_2(
    @JvmField
    val a: Any?,
    @JvmField
    val b: (cause: Throwable) -> Unit
) {
    override fun toString(): String = "CompletedWithCancellation(result=$a, onCancellation=$b)"
}
