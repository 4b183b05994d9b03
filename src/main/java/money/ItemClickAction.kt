/*
 * Adapts a button's state into a no-argument click callback that forwards the button's type.
 */
package money

import wallet.balance.ButtonType

class ItemClickAction internal constructor(
  private val onEvent: (ButtonType) -> Unit,
  private val item: ButtonUiState,
) : () -> Unit {
  override fun invoke() {
    onEvent.invoke(item.type)
  }
}
