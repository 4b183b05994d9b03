/*
 * Captures the arguments of a ListItem call so that it can be invoked later as a composable
 * function of a composer and flags.
 */
package money

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import wallet.balance.ButtonType

class ListItemComposable internal constructor(
  private val item: ButtonUiState,
  private val modifier: Modifier,
  private val onSelect: (ButtonType) -> Unit,
  private val changed: Int,
  private val defaults: Int,
) : (Composer, Int) -> Unit {
  override fun invoke(composer: Composer, force: Int) {
    // The incoming force value is ignored, and or 1 sets the lowest bit of the stored change flags
    // before they go to ListItem.
    ListItem(item, modifier, onSelect, composer, changed or 1, defaults)
  }
}
