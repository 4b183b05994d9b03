/*
 * Declares what a transactions screen can ask of its logic: switching the filter, paging in and
 * expanding operations, observing list and item changes, and navigating back.
 */
package app.money

import app.rib.api.BaseContract
import kotlinx.coroutines.flow.MutableSharedFlow
import transactions.TransactionFilter
import transactions.TransactionModel

interface TransactionsContract : BaseContract {
    fun setFilter(filter: TransactionFilter)
    fun getOperations(): ArrayList<TransactionModel>
    fun getItemChanges(): MutableSharedFlow<Int>
    fun goBack()
    fun loadOperationDetails(id: Long)
    fun loadReports()
    fun getOperationUpdates(): MutableSharedFlow<Any>
}
