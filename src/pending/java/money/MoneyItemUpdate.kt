/*
 * Stores the arguments for MoneyValueText and, when invoked with a Composer, calls it again with
 * them, setting the lowest bit of the stored changed flags.
 */
package money

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

internal class MoneyItemUpdate(
    private val title: String,
    private val subtitle: String,
    private val amount: Long,
    private val modifier: Modifier,
    private val changed: Int,
    private val defaultFlags: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, intValue: Int) {
        MoneyValueText(
            title, subtitle,
            amount, modifier, composer, changed or 1, defaultFlags
        )
    }
}
