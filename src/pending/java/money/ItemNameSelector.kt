package money

import f0.i_2
import wallet.balance.ButtonType

// Falls back to "empty" when no button is held.
internal val ItemNameSelector: (i_2<out ButtonType?>) -> String = { item: i_2<out ButtonType?> ->
    item.d()?.name ?: "empty"
}
