/*
 * Holds the wallet screen's WalletScreenState in stateFlow and turns WalletActions into
 * navigation. After construction, init must be called: it registers on the bus, requests payment
 * credentials and sets the initial buttons. onDetach unregisters from the bus. Balance events
 * rewrite the balance text, and a WITHDRAWAL button is appended only when a credentials event
 * reports payments as available. For each button action, the interactor builds a child component
 * from its router's component, wraps it in a router, attaches that router to the child interactor,
 * starts the child and pushes the router.
 */
package money

import app.common.AppConfig
import app.rib.api.BaseInteractor
import app.ui.util.formatPrice
import app.withdrawal.WithdrawalBuilderProvider
import com.squareup.otto.Subscribe
import history.BuilderProvider
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import money.transfer.TransferMoneyComponent
import ru.aldera.hivetaxidriverapp.common.baserib.Navigation
import ru.aldera.hivetaxidriverapp.data.network.rest.money.MoneyApi
import ru.aldera.hivetaxidriverapp.data.network.socket.requests.WSAccountGetBalance
import ru.aldera.hivetaxidriverapp.data.network.socket.requests.WSPaymentGetCredentials
import ru.aldera.hivetaxidriverapp.domain.bus.BusDriverBalanceChanged
import ru.aldera.hivetaxidriverapp.domain.bus.BusPaymentCredentialsCome
import ru.aldera.hivetaxidriverapp.domain.bus.HiveBus
import ru.aldera.hivetaxidriverapp.ribs.history.HistoryRouter
import ru.aldera.hivetaxidriverapp.ribs.money.MoneyRouter
import ru.aldera.hivetaxidriverapp.ribs.transactions.TransactionsRouter
import ru.aldera.hivetaxidriverapp.ribs.transfer.TransferMoneyRouter
import ru.aldera.hivetaxidriverapp.ribs.withdrawal.WithdrawalRouter
import transactions.TransactionsBuilderProvider
import wallet.balance.ButtonType
import wallet.balance.WalletAction
import wallet.balance.WalletScreenState

class MoneyInteractor constructor(
    private val moneyApi: MoneyApi,
    private val config: AppConfig,
    private val bus: HiveBus,
) : BaseInteractor(), MoneyPresenter {

    /**
     * Starts with a zero balance in the configured currency, for example "0 $" for the symbol $,
     * until the first balance event replaces it. The exposed state property gives read-only access
     * to this flow.
     */
    val stateFlow: MutableStateFlow<WalletScreenState> =
        MutableStateFlow(WalletScreenState(balance = "0 ${config.currencySymbol}"))

    /**
     * Cast on every access, so it throws ClassCastException if no MoneyRouter is attached when
     * sendAction or a button branch runs.
     */
    private val moneyRouter: MoneyRouter
        get() = this.router as MoneyRouter

    override val state: StateFlow<WalletScreenState>
        get() = stateFlow

    /**
     * Unregistering comes before the base detach so bus events stop reaching this interactor as it
     * detaches.
     */
    override fun onDetach() {
        bus.unregister(this)
        super.onDetach()
    }

    /**
     * CloseAction pops this router, RetryAction only sends a balance request, and ButtonAction
     * opens the screen for its type. Any other action returns without effect.
     */
    override fun sendAction(action: WalletAction) {
        if (action == WalletAction.CloseAction) {
            Navigation.popRouter(moneyRouter, false)
        } else if (action == WalletAction.RetryAction) {
            // No state is touched here; the shown balance changes only when onBalanceEvent runs.
            WSAccountGetBalance.request()
        } else {
            if (action !is WalletAction.ButtonAction) {
                return
            }

            // Every branch calls setRouter before its start call (refresh, startListening,
            // registerBus or retry), so the child interactor has its router before it starts.
            // Button types without a branch are ignored.
            when (action.type) {
                ButtonType.HISTORY -> {
                    // Each component cast throws ClassCastException if the router's component
                    // lacks that interface; MoneyComponent declares all four.
                    val historyBuilder = (moneyRouter.component as BuilderProvider)
                        .createBuilder()
                        .build()
                    val router = HistoryRouter(historyBuilder)
                    val historyInteractor = router.interactor
                    historyInteractor.setRouter(router)
                    historyInteractor.refresh()
                    Navigation.push(router, false)
                }

                ButtonType.TRANSACTIONS -> {
                    val transactionsProvider = moneyRouter.component as TransactionsBuilderProvider
                    val transactionsBuilder = transactionsProvider.builder().build()
                    val router = TransactionsRouter(transactionsBuilder)
                    val transactionsInteractor = router.interactor
                    transactionsInteractor.setRouter(router)
                    transactionsInteractor.startListening()
                    Navigation.push(router, false)
                }

                ButtonType.SEND_MONEY -> {
                    val transferComponent = moneyRouter.component as TransferMoneyComponent
                    val transferBuilder = transferComponent.transferMoneyBuilder().build()
                    val router = TransferMoneyRouter(transferBuilder)
                    val transferInteractor = router.interactor
                    transferInteractor.setRouter(router)
                    transferInteractor.registerBus()
                    Navigation.push(router, false)
                }

                ButtonType.WITHDRAWAL -> {
                    val withdrawalBuilder = (moneyRouter.component as WithdrawalBuilderProvider)
                        .getBuilder()
                        .build()
                    val router = WithdrawalRouter(withdrawalBuilder)
                    val withdrawalInteractor = router.interactor
                    withdrawalInteractor.setRouter(router)
                    withdrawalInteractor.retry()
                    Navigation.push(router, false)
                }

                else -> {}
            }
        }

    }

    /**
     * Registering comes before the credentials request, so an answer posted on the bus can reach
     * onPaymentCredentialsEvent.
     */
    fun init() {
        bus.register(this)
        scope.launch {
            WSPaymentGetCredentials.request()

            val buttonItems = arrayListOf(
                ButtonType.HISTORY,
                ButtonType.TRANSACTIONS
            )

            // Inserting at index 0 gives the order SEND_MONEY, HISTORY, TRANSACTIONS;
            // onPaymentCredentialsEvent may later append WITHDRAWAL.
            buttonItems.add(0, ButtonType.SEND_MONEY)

            // copy keeps the balance already in the state and replaces only buttonItems.
            val value = stateFlow.value
            stateFlow.value = value.copy(buttonItems = buttonItems.toList())
        }
    }

    /**
     * Handles each BusDriverBalanceChanged posted while registered. Formatting and the state write
     * run in the interactor's scope.
     */
    @Subscribe
    fun onBalanceEvent(event: BusDriverBalanceChanged) {
        scope.launch {
            // formatPrice combines the configured currency symbol with event.driverBalance, and
            // the result replaces only the balance field.
            val balance = formatPrice(
                config.currencySymbol,
                event.driverBalance
            )
            val value = stateFlow.value
            stateFlow.value = value.copy(balance = balance)
        }
    }

    @Subscribe
    fun onPaymentCredentialsEvent(event: BusPaymentCredentialsCome) {
        // the driver's organization pays out to a card: the withdrawal button
        if (!event.payments.available) return
        scope.launch {
            val value = stateFlow.value
            // The membership check means repeated credential events add WITHDRAWAL once:
            // [SEND_MONEY, HISTORY, TRANSACTIONS] becomes [SEND_MONEY, HISTORY, TRANSACTIONS,
            // WITHDRAWAL] and then stays unchanged.
            if (ButtonType.WITHDRAWAL !in value.buttonItems) stateFlow.value = value.copy(buttonItems = value.buttonItems + ButtonType.WITHDRAWAL)
        }
    }
}
