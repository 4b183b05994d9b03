/*
 * Holds the loaded withdrawal items, the last item's date and a loading flag.
 */
package withdrawalhistory.model

data class WithdrawalHistoryState(
    val items: List<WithdrawalHistoryItem>,
    val lastItemDate: String,
    val isLoading: Boolean
)
