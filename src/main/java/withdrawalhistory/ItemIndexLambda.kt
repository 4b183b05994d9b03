/*
 * Turns a per-item selector into an index-based one by applying it to items[index].
 */
package withdrawalhistory

import withdrawalhistory.model.WithdrawalHistoryItem

internal class ItemIndexLambda(
    private val keySelector: (WithdrawalHistoryItem) -> Any?,
    private val items: List<WithdrawalHistoryItem>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return keySelector(
            items[index]
        )
    }
}
