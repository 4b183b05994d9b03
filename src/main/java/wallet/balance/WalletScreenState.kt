/*
 * Holds the wallet screen's shown balance, an optional purse and its buttons. The defaults
 * describe an empty screen.
 */
package wallet.balance

data class WalletScreenState(
    val balance: String = "",
    val purse: String? = null,
    val buttonItems: List<ButtonType> = emptyList(),
) {
    // Button lists are compared by size only.
    override fun equals(other: Any?): Boolean {
        if (other is WalletScreenState) {
            if (balance == other.balance && purse == other.purse && buttonItems.size == other.buttonItems.size) {
                return true
            }
        }
        return false
    }

    override fun hashCode(): Int {
        // Uses the identity hash from Any rather than the field values.
        return super.hashCode()
    }
}
