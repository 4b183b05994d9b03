/*
 * Re-invokes ShimmerAddCard with the captured flags and their lowest bit set; no model or callback
 * is involved.
 */
package app.addcard

import androidx.compose.runtime.Composer

internal class PlaceholderLambda(
    private val changedFlags: Int,
) : Function2<Composer?, Int, Unit> {

    override fun invoke(
        composer: Composer?,
        changed: Int,
    ) {
        ShimmerAddCard(
            composer = composer,
            changed = changedFlags or 0x1,
        )
    }
}
