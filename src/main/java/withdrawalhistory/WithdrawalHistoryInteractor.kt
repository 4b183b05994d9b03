/*
 * Loads withdrawal history page by page from MoneyApi and publishes it as a StateFlow for the list
 * UI. Each load sets isLoading, waits briefly, and fetches up to 15 payouts from a time cursor on
 * the IO dispatcher. It then maps them to display items, either replaces or appends them, and
 * stores the last payout's time as the next cursor. UI intents drive it: LoadMore appends, Retry
 * and reload restart from the current time, and Back goes to the router.
 */
package withdrawalhistory

import app.common.AppConfig
import app.rib.api.BaseInteractor
import app.ui.util.formatPrice
import app.ui.util.TimeUtils
import timber.log.Timber
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.joda.time.LocalDateTime
import ru.aldera.hivetaxidriverapp.data.network.rest.money.MoneyApi
import ru.aldera.hivetaxidriverapp.data.network.rest.money.models.PayoutResponseItem
import ru.aldera.hivetaxidriverapp.ribs.withdrawal_history.WithdrawalHistoryRouter
import withdrawalhistory.model.WithdrawalHistoryIntent
import withdrawalhistory.model.WithdrawalHistoryItem
import withdrawalhistory.model.WithdrawalHistoryState

class WithdrawalHistoryInteractor(
    private val moneyApi: MoneyApi,
    private val config: AppConfig,
) : BaseInteractor(), WithdrawalHistoryContract {

    private companion object {
        const val FETCH_LIMIT: Int = 15
        const val LOAD_MORE_DELAY_MILLIS: Long = 200L
    }

    /**
     * The state starts empty with isLoading true and a cursor of the current time, so no empty
     * message appears before the first load. Nothing in this class starts a load on its own;
     * reload or an intent must call loadHistory.
     */
    val mutableState: MutableStateFlow<WithdrawalHistoryState> = MutableStateFlow(
        WithdrawalHistoryState(
            items = emptyList(),
            lastItemDate = TimeUtils.formatIsoSessionTime(),
            isLoading = true
        )
    )

    public override val state: StateFlow<WithdrawalHistoryState>
        get() = mutableState

    /**
     * The amount becomes "- " followed by formatPrice's output. The time is parsed as an ISO local
     * date-time and shown like "05 Mar 14:30", with the month name taken from the default locale.
     */
    private fun mapPayoutItem(item: PayoutResponseItem): WithdrawalHistoryItem {
        return WithdrawalHistoryItem(
            id = item.paymentId,
            amount = "- ${
                formatPrice(
                    config.currency,
                    item.amount
                )
            }",
            date = LocalDateTime.parse(item.time)
                .toString("dd MMM HH:mm"),
            pan = item.pan
        )
    }

    private fun loadHistory(reset: Boolean) {
        // isLoading is set before launching so the UI reflects the request at once. It is cleared
        // either by the final state write or by the exception handler.
        mutableState.value = mutableState.value.copy(isLoading = true)

        // A failure in the request or in mapping is logged and only clears isLoading. Items and
        // cursor are left unchanged, so Retry or LoadMore can run the same request again.
        val loadHistoryExceptionHandler = CoroutineExceptionHandler { _, throwable ->
            Timber.e(throwable)
            mutableState.value = mutableState.value.copy(isLoading = false)
        }

        scope.launch(loadHistoryExceptionHandler) {
            delay(timeMillis = LOAD_MORE_DELAY_MILLIS)

            // A reset starts from the current time; otherwise loading continues from the time of
            // the last loaded payout.
            val cursor = if (reset) {
                TimeUtils.formatIsoSessionTime()
            } else {
                state.value.lastItemDate
            }

            val response = withContext(context = Dispatchers.IO) {
                moneyApi.getWithdrawalHistory(FETCH_LIMIT, cursor)
            }

            // State is read after the response arrives, so appending builds on the newest list.
            val currentState = state.value
            val mappedItems = response.history.map(::mapPayoutItem)

            val updatedItems = if (reset) {
                mappedItems
            } else {
                currentState.items + mappedItems
            }

            // On an empty page, a reset falls back to the current time while LoadMore keeps the
            // old cursor. For example, a LoadMore that returns no payouts leaves both the list and
            // lastItemDate as they were.
            val updatedCursor = if (reset) {
                response.history.lastOrNull()?.time ?: TimeUtils.formatIsoSessionTime()
            } else {
                response.history.lastOrNull()?.time ?: currentState.lastItemDate
            }

            mutableState.value = WithdrawalHistoryState(
                items = updatedItems,
                lastItemDate = updatedCursor,
                isLoading = false
            )
        }
    }

    /**
     * Full refresh that runs the same path as Retry.
     */
    public fun reload() {
        loadHistory(reset = true)
    }

    public override fun onItemClick(intent: WithdrawalHistoryIntent) {
        when (intent) {
            // Back changes no state and is handed to the router.
            WithdrawalHistoryIntent.Back -> (router as WithdrawalHistoryRouter).keepsState()
            WithdrawalHistoryIntent.LoadMore -> loadHistory(reset = false)
            WithdrawalHistoryIntent.Retry -> loadHistory(reset = true)
        }
    }
}
