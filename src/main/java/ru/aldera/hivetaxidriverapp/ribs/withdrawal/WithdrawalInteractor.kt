/*
 * Drives the withdrawal screen through one state flow that the view observes and that handlers
 * outside this class also update. loadInfo shows Loading, fetches balance and card info in
 * parallel, keeps the raw amounts and publishes a Loaded state with formatted figures and card
 * buttons. User actions either open sibling screens through Navigation or start helper coroutines,
 * each launched in scope with its own exception handler. Confirming a withdrawal reuses a request
 * id when the same card is retried after a failure.
 */
package ru.aldera.hivetaxidriverapp.ribs.withdrawal

import app.common.AppConfig
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import app.rib.api.BaseInteractor
import app.rib.api.BaseRouter
import ru.aldera.hivetaxidriverapp.common.baserib.Navigation
import ru.aldera.hivetaxidriverapp.data.network.rest.money.MoneyApi
import ru.aldera.hivetaxidriverapp.ribs.withdrawal_add_card.AddCardInteractor
import ru.aldera.hivetaxidriverapp.ribs.withdrawal_add_card.AddCardRouter
import ru.aldera.hivetaxidriverapp.ribs.withdrawal_history.WithdrawalHistoryRouter
import app.ui.util.formatPrice
import app.addcard.AddCardBuilderProvider
import app.addcard.AddCardRib
import withdrawalhistory.WithdrawalHistoryBuilderProvider
import withdrawalhistory.WithdrawalHistoryComponent
import withdrawalhistory.WithdrawalHistoryInteractor
import app.withdrawal2.AmountAction
import app.withdrawal2.CardAction
import app.withdrawal2.WithdrawalScreenState
import app.withdrawal2.WithdrawalState
import app.withdrawal.WithdrawalConfirmErrorHandler
import app.withdrawal.WithdrawalExceptionHandler
import app.withdrawal.WithdrawalViewContract
import app.withdrawal.DeleteCardExceptionHandler
import java.math.BigDecimal
import java.util.UUID
import java.util.concurrent.atomic.AtomicReference

class WithdrawalInteractor(
    val moneyApi: MoneyApi,
    val config: AppConfig,
) : BaseInteractor(), WithdrawalViewContract {

    /**
     * Written with copy on the current value so that other fields survive; InteractorErrorHandler
     * writes here directly.
     */
    val stateFlow =
        MutableStateFlow<WithdrawalState>(WithdrawalState())
    override val state: StateFlow<WithdrawalState>
        get() = stateFlow

    /**
     * Holds the balance and the minimum withdrawal amount from the last successful load; both are
     * zero until then.
     */
    val balanceRange = AtomicReference<Pair<BigDecimal, BigDecimal>>(
        Pair(BigDecimal.ZERO, BigDecimal.ZERO)
    )
    /**
     * Request id of the latest confirm attempt; onConfirm reuses it only when failedCardId equals
     * the card being confirmed.
     */
    val pendingRequest = AtomicReference<String?>(null)
    val failedCardId = AtomicReference<String?>(null)

    fun loadInfo() {
        // Set before the launch, so the view shows Loading during the 200 ms delay and the
        // requests.
        stateFlow.value = stateFlow.value.copy(screenState = WithdrawalScreenState.Loading)
        scope.launch(InteractorErrorHandler(CoroutineExceptionHandler, this@WithdrawalInteractor)) {
            delay(200)
            // Both requests run concurrently; if either throws, the launch fails and
            // InteractorErrorHandler sets Empty.
            val balanceDeferred = async {
                moneyApi.getBalance()
            }
            val cardsDeferred = async {
                moneyApi.getCardsInfo()
            }
            val balance = balanceDeferred.await().balance
            val cardsInfo = cardsDeferred.await()
            // Kept unformatted, e.g. balance 1500 and minimum 100 are stored as Pair(1500, 100).
            balanceRange.set(Pair(balance, cardsInfo.minWithdrawalAmount))
            val newState = stateFlow.value.copy(
                screenState = WithdrawalScreenState.Loaded(
                    balance = formatPrice(config.currency, balance),
                    minimalWithdrawal = formatPrice(config.currency, cardsInfo.minWithdrawalAmount),
                    minimalCommission = cardsInfo.feeFixed?.let { formatPrice(config.currency, it) }
                        ?: "0 ${config.currency}",
                    commissionPercent = cardsInfo.feePercent?.toString() ?: "0",
                    buttons = cardsInfo.cards?.map {
                        CardAction.CardSelected(it.id, it.pan)
                    }?.plus(CardAction.Dismiss) ?: listOf(CardAction.Dismiss)
                )
            )
            stateFlow.value = newState
        }
    }

    fun onConfirm(cardId: String) {
        // Reuses the stored request id after a failed attempt with the same card, otherwise creates a new one
        val requestId = pendingRequest.get()?.takeIf { failedCardId.get() == cardId } ?: UUID.randomUUID().toString()
        // Stored before launching, e.g. if card A failed and failedCardId is A, confirming A again
        // sends the same id while card B gets a fresh UUID.
        pendingRequest.set(requestId)
        scope.launch(
            WithdrawalConfirmErrorHandler(CoroutineExceptionHandler, this@WithdrawalInteractor, cardId)
        ) {
            // Failures go to WithdrawalConfirmErrorHandler, which receives the card id.
            OnConfirmCoroutine(this@WithdrawalInteractor, requestId, cardId)()
        }
    }

    fun onConfirmFailed() {
        // Reloads balance and cards from scratch, so Loading is shown again.
        loadInfo()
    }

    override fun onEvent(event: AmountAction) {
        when (event) {
            is AmountAction.Confirm -> {
                // Requires the router to be a WithdrawalRouter whose component also provides the
                // history builder; otherwise the casts throw ClassCastException.
                val withdrawalRouter = router as WithdrawalRouter
                val builder = withdrawalRouter.component as WithdrawalHistoryBuilderProvider
                val historyRouter: BaseRouter<WithdrawalHistoryInteractor, WithdrawalHistoryComponent> =
                    WithdrawalHistoryRouter(builder.provideBuilder().build())
                val historyInteractor = historyRouter.interactor
                // The new interactor is linked to its router before reloading and being pushed.
                historyInteractor.setRouter(historyRouter)
                historyInteractor.reload()
                Navigation.push(historyRouter, true)
            }
            is AmountAction.Back -> {
                (router as WithdrawalRouter).keepsState()
            }
            is AmountAction.Retry -> loadInfo()
            is AmountAction.Cancel -> {
                val withdrawalRouter = router as WithdrawalRouter
                val builder = withdrawalRouter.component as AddCardBuilderProvider
                val addCardRouter: BaseRouter<AddCardInteractor, AddCardRib> =
                    AddCardRouter(builder.addCardBuilder().build())
                val addCardInteractor = addCardRouter.interactor
                addCardInteractor.setRouter(addCardRouter)
                addCardInteractor.resetState()
                Navigation.push(addCardRouter, true)
            }
            is AmountAction.EnterText -> InputChangeCoroutine(this, event.text).run()
            is AmountAction.SelectItem -> {
                scope.launch(
                    WithdrawalExceptionHandler(CoroutineExceptionHandler)
                ) {
                    // Unlike the other handlers, WithdrawalExceptionHandler gets no interactor
                    // reference.
                    OnCardClickCoroutine(this@WithdrawalInteractor, event.id)()
                }
            }
            is AmountAction.RemoveItem -> {
                scope.launch(
                    DeleteCardExceptionHandler(CoroutineExceptionHandler, this@WithdrawalInteractor)
                ) {
                    // Deletion failures go to DeleteCardExceptionHandler, which gets this
                    // interactor.
                    DeleteCardClickCoroutine(this@WithdrawalInteractor, event.id).run()
                }
            }
            else -> Unit
        }
    }

    /**
     * Same as loadInfo, so Loading replaces the current screen state.
     */
    fun retry() {
        loadInfo()
    }
}
