/*
 * Keeps one in-memory list of transactions, filled page by page from the money API for the current
 * filter, and uses the last loaded id as the paging cursor. Two flows tell observers about
 * changes: updates signals that the whole list changed, and itemChanges carries the index of one
 * replaced item. setFilter cancels work in flight, clears the list and reloads it. startListening
 * registers on the bus and loads the first page. New pages are appended, and items replaced,
 * inside Dispatchers.Main.
 */
package app.money

import app.common.AppConfig
import app.rib.api.BaseInteractor
import app.ui.util.formatPrice
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import org.joda.time.LocalDateTime
import ru.aldera.hivetaxidriverapp.data.network.rest.money.MoneyApi
import ru.aldera.hivetaxidriverapp.data.network.rest.money.models.Operation
import ru.aldera.hivetaxidriverapp.domain.bus.HiveBus
import ru.aldera.hivetaxidriverapp.common.baserib.Navigation
import ru.aldera.hivetaxidriverapp.ribs.transactions.TransactionsRouter
import transactions.TransactionFilter
import transactions.TransactionModel
import java.math.BigDecimal

class TransactionsInteractor(
    private val moneyApi: MoneyApi,
    private val settings: AppConfig,
    private val bus: HiveBus
) : BaseInteractor(), TransactionsContract {

    private val operations = arrayListOf<TransactionModel>()

    private val filter = MutableStateFlow(TransactionFilter.ALL)
    /**
     * The buffer is effectively unbounded, so the tryEmit in setFilter does not fail for lack of
     * buffer space when nobody is collecting yet.
     */
    private val updates = MutableSharedFlow<Any>(extraBufferCapacity = Int.MAX_VALUE)
    override fun getOperationUpdates(): MutableSharedFlow<Any> = updates

    private val itemChanges = MutableSharedFlow<Int>(extraBufferCapacity = Int.MAX_VALUE)
    override fun getItemChanges(): MutableSharedFlow<Int> = itemChanges

    /**
     * These jobs act as guards: a load call made while its job is still active is ignored.
     */
    private var reportsJob: Job? = null
    private var detailsJob: Job? = null

    /**
     * The jobs are cancelled first so that a page requested under the old filter is not appended
     * after the clear, and so that loadReports sees no active job and starts a fresh request.
     */
    override fun setFilter(filter: TransactionFilter) {
        reportsJob?.cancel()
        detailsJob?.cancel()
        this.filter.value = filter
        operations.clear()
        updates.tryEmit(Any())
        loadReports()
    }

    /**
     * Each call toggles one row. An expanded row collapses, a row with cached details expands
     * without a request, and any other row has its details fetched before it is expanded.
     */
    override fun loadOperationDetails(id: Long) {
        if (detailsJob?.isActive == true) return
        detailsJob = scope.launch {
            var ind = operations.indexOfFirst { it.id == id }
            if (id <= -1) return@launch
            // An unknown id gives an index of -1, so the lookup throws and the job ends without
            // changing anything.
            val op = try {
                    operations[ind]
                }
                catch (e: IndexOutOfBoundsException) {
                    return@launch
            }
            if (op.expanded) {
                replaceItem(index = ind, item = op.copy(expanded = false))
                return@launch
            }
            if (op.detailsText != null) {
                replaceItem(index = ind, item = op.copy(expanded = true))
                return@launch
            }
            // A failed request shows the router's load error and becomes null, which ends the job
            // and leaves the row unchanged.
            val payment = withContext(Dispatchers.IO) {
                try {
                    moneyApi.getPaymentDetails(id)
                } catch (e: Exception) {
                    e.printStackTrace()
                    (router as TransactionsRouter).showLoadDataError()
                    null
                }
            } ?: return@launch
            // The fetched details are stored on the item, so expanding it again takes the cached
            // branch above.
            replaceItem(
                index = ind,
                item = op.copy(
                    detailsText = payment.operationPaymentTypeName,
                    address = payment.operationPaymentSubmission,
                    comment = payment.operationPaymentComment,
                    expanded = true
                )
            )
        }
    }

    override fun getOperations() = operations

    override fun loadReports() {
        if (reportsJob?.isActive == true) return
        reportsJob = scope.launch {
            val type = when (filter.value) {
                TransactionFilter.ALL -> 1
                TransactionFilter.REPLENISHMENTS -> 2
                TransactionFilter.WITHDRAWALS -> 3
            }
            val payments = withContext(Dispatchers.IO) {
                try {
                    // The cursor is the id of the last loaded item, or null when the list is
                    // empty, so the first call asks for the first page of 15.
                    moneyApi.getPayments(type, PAGE_SIZE, operations.lastOrNull()?.id)
                        .operations
                } catch (e: Exception) {
                    e.printStackTrace()
                    (router as TransactionsRouter).showLoadDataError()
                    null
                }
            } ?: return@launch
            val added = payments.map { it.toOperationItem() }
            withContext(Dispatchers.Main) {
                operations.addAll(added)
                updates.emit(Any())
            }
        }
    }

    private suspend fun replaceItem(index: Int, item: TransactionModel) {
        withContext(Dispatchers.Main) {
            // The list may have been cleared by setFilter during the request, and then the index
            // is out of range and nothing is replaced.
            val current = try {
                operations[index]
            } catch (e: IndexOutOfBoundsException) {
                e.printStackTrace()
                null
            }
            // Only replace when the index still holds the same operation
            if (current?.id == item.id) {
                operations[index] = item
                itemChanges.emit(index)
            }
        }
    }

    override fun goBack() = Navigation.popRouter(router as TransactionsRouter, false)

    /**
     * Undoes the bus registration made in startListening.
     */
    override fun onDetach() {
        bus.unregister(this)
        super.onDetach()
    }

    @Suppress("unused")
    fun getFilter(): MutableStateFlow<TransactionFilter> = filter

    @Suppress("unused")
    fun getUpdates(): MutableSharedFlow<Any> = updates

    @Suppress("unused")
    fun getItemChangesFlow(): MutableSharedFlow<Int> = itemChanges

    fun startListening() {
        bus.register(this)
        loadReports()
    }

    private fun Operation.toOperationItem(): TransactionModel {
        // Only positive amounts get a "+" prefix. Zero and negative amounts are passed to
        // formatPrice as they are.
        val sum = when (operationCost > BigDecimal.ZERO) {
            true -> "+" + formatPrice(settings.currency, operationCost)
            false -> formatPrice(settings.currency, operationCost)
        }
        // The leading zero of the day is trimmed, so a day printed as "05" shows as "5".
        val date = LocalDateTime
            .parse(dateTime)
            .toString("dd MMM HH:mm")
            .trimStart('0')
        // New items start collapsed with no details, so their first expansion triggers a details
        // request.
        return TransactionModel(
            id = operationId,
            money = sum,
            date = date,
            detailsText = null,
            address = null,
            comment = null,
            expanded = false
        )
    }

    private companion object {
        const val PAGE_SIZE = 15
    }
}
