/*
 * Calls errorScreen with the given Composer and the stored flags with their lowest bit set.
 */
package app.withdrawal

import androidx.compose.runtime.Composer

internal class ScreenRecomposeLambda(
    private val changedFlags: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, flags: Int) {
        errorScreen(composer, changedFlags or 1)
    }
}
