/*
 * Calls shimmerPlaceholder with the given Composer and the stored flags with their lowest bit set.
 */
package app.withdrawal

import androidx.compose.runtime.Composer

internal class ReplayLambda(
    private val changedFlags: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, flags: Int) {
        shimmerPlaceholder(
            composer,
            changedFlags or 1
        )
    }
}
