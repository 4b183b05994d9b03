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
import withdrawaladdcard.AddCardBuilder
import withdrawaladdcard.AddCardComponent
import withdrawalhistory.WithdrawalHistoryBuilder
import withdrawalhistory.WithdrawalHistoryComponent
import withdrawalhistory.WithdrawalHistoryInteractor
import app.withdrawal2.AmountAction
import app.withdrawal2.CardAction
import app.withdrawal2.WithdrawalScreenState
import app.withdrawal2.WithdrawalState
import withdrawalscreen.AddCardErrorHandler
import app.withdrawal.WithdrawalExceptionHandler
import withdrawalscreen.WithdrawalViewContract
import java.math.BigDecimal
import java.util.UUID
import java.util.concurrent.atomic.AtomicReference

class WithdrawalInteractor(
    private val moneyApi: MoneyApi,
    private val config: AppConfig,
) : BaseInteractor(), WithdrawalViewContract {

    val stateFlow =
        MutableStateFlow<WithdrawalState>(WithdrawalState())
    override val state: StateFlow<WithdrawalState>
        get() = stateFlow

    private val balanceAndMinimum = AtomicReference<Pair<BigDecimal, BigDecimal>>(
        Pair(BigDecimal.ZERO, BigDecimal.ZERO)
    )
    private val cardId = AtomicReference<String?>(null)

    private fun loadInfo() {
        stateFlow.value = stateFlow.value.copy(screenState = WithdrawalScreenState.Loading)
        scope.launch(InteractorErrorHandler(CoroutineExceptionHandler, this@WithdrawalInteractor)) {
            delay(200)
            val balanceDeferred = async {
                moneyApi.getBalance()
            }
            val cardsDeferred = async {
                moneyApi.getCardsInfo()
            }
            val balance = balanceDeferred.await().balance
            val cardsInfo = cardsDeferred.await()
            balanceAndMinimum.set(Pair(balance, cardsInfo.minWithdrawalAmount))
            val newState = stateFlow.value.copy(
                screenState = WithdrawalScreenState.Loaded(
                    balance = formatPrice(config.currency, balance),
                    min = formatPrice(config.currency, cardsInfo.minWithdrawalAmount),
                    fixedFee = cardsInfo.feeFixed?.let { formatPrice(config.currency, it) }
                        ?: "0 ${config.currency}",
                    percentFee = cardsInfo.feePercent?.toString() ?: "0",
                    cards = cardsInfo.cards?.map {
                        CardAction.CardSelected(it.id, it.pan)
                    }?.plus(CardAction.Dismiss) ?: listOf(CardAction.Dismiss)
                )
            )
            stateFlow.value = newState
        }
    }

    private fun addCard(value: String) {
        // Reuses a stored request id, otherwise creates a new one
        val requestId = cardId.get() ?: UUID.randomUUID().toString()
        scope.launch(
            AddCardErrorHandler(CoroutineExceptionHandler, this@WithdrawalInteractor, requestId)
        ) {
            moneyApi.addCard(requestId, value)
            cardId.set(null)
            loadInfo()
        }
    }

    override fun onEvent(event: AmountAction) {
        when (event) {
            is AmountAction.Confirm -> {
                val withdrawalRouter = router as WithdrawalRouter
                val builder = withdrawalRouter.component as WithdrawalHistoryBuilder
                val historyRouter: BaseRouter<WithdrawalHistoryInteractor, WithdrawalHistoryComponent> =
                    WithdrawalHistoryRouter(builder.withdrawalHistoryComponentBuilder().build())
                val historyInteractor = historyRouter.interactor
                historyInteractor.setRouter(historyRouter)
                historyInteractor.activate()
                Navigation.push(historyRouter, true)
            }
            is AmountAction.Back -> {
                (router as WithdrawalRouter).keepsState()
            }
            is AmountAction.Retry -> loadInfo()
            is AmountAction.Cancel -> {
                val withdrawalRouter = router as WithdrawalRouter
                val builder = withdrawalRouter.component as AddCardBuilder
                val addCardRouter: BaseRouter<AddCardInteractor, AddCardComponent> =
                    AddCardRouter(builder.addCardComponentBuilder().build())
                val addCardInteractor = addCardRouter.interactor
                addCardInteractor.setRouter(addCardRouter)
                addCardInteractor.activate()
                Navigation.push(addCardRouter, true)
            }
            is AmountAction.EnterText -> {
                scope.launch {
                    val minimum = balanceAndMinimum.get().second
                    val amount = event.text.toBigDecimalOrNull()
                    if (amount == null || amount < minimum) {
                        (router as WithdrawalRouter).showMinWithdrawalError(
                            formatPrice(config.currency, minimum)
                        )
                    } else {
                        addCard(event.text)
                    }
                }
            }
            is AmountAction.SelectItem -> {
                scope.launch(
                    WithdrawalExceptionHandler(CoroutineExceptionHandler)
                ) {
                    moneyApi.selectCard(event.id)
                    loadInfo()
                }
            }
            is AmountAction.RemoveItem -> {
                scope.launch {
                    moneyApi.deleteCard(event.id)
                    loadInfo()
                }
            }
            else -> Unit
        }
    }

    fun retry() {
        loadInfo()
    }
}
