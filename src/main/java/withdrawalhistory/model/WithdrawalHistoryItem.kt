/*
 * Holds one withdrawal row as strings: id, amount, date, pan.
 */
package withdrawalhistory.model

data class WithdrawalHistoryItem(
    val id: String,
    val amount: String,
    val date: String,
    val pan: String
)
