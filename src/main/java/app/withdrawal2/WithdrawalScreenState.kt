/*
 * The screen is either Loading, Empty, or Loaded with display fields.
 */
package app.withdrawal2

sealed class WithdrawalScreenState {
    /**
     * Every field has a default, so Loaded() gives empty strings, no buttons and isSuccess true.
     */
    data class Loaded(
        val withdrawalInput: String = "",
        val balance: String = "",
        val minimalWithdrawal: String = "",
        val minimalCommission: String = "",
        val commissionPercent: String = "",
        val buttons: List<CardAction> = listOf(),
        val isSuccess: Boolean = true,
    ) : WithdrawalScreenState()
    object Loading: WithdrawalScreenState()
    object Empty: WithdrawalScreenState()
}
