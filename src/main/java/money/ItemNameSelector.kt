package money

import wallet.balance.ButtonType

// Falls back to "empty" when no button is held.
internal val ItemNameSelector: (Pair<ButtonType?, ButtonType?>) -> String = { item: Pair<ButtonType?, ButtonType?> ->
    item.first?.name ?: "empty"
}
