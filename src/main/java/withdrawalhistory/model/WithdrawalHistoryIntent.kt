/*
 * Lists the three withdrawal history intents: back, load more, retry.
 */
package withdrawalhistory.model

sealed class WithdrawalHistoryIntent {
    object Back : WithdrawalHistoryIntent()
    object LoadMore : WithdrawalHistoryIntent()
    object Retry : WithdrawalHistoryIntent()
}
