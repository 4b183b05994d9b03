/*
 * Selector that returns null for every history item, whatever its contents.
 */
package withdrawalhistory

import withdrawalhistory.model.WithdrawalHistoryItem

internal object NullKeyFunction : (WithdrawalHistoryItem) -> Any? {
    override fun invoke(item: WithdrawalHistoryItem): Any? {
        return null
    }
}
