/*
 * Builds the money component: a MoneyApi made lazily from the app's API provider and preferences
 * is shared by the interactor and the history, money and withdrawal builders. The interactor is
 * also lazy, so neither exists until getInteractor or a builder needing the MoneyApi is called.
 */
package money

import history.HistoryComponentImpl
import app.money.Money
import app.money.MoneyImpl
import app.util.provider.Provider2
import app.withdrawal.WithdrawalComponent
import app.withdrawal.WithdrawalComponentImpl
import history.HistoryComponent
import money.transfer.TransferMoneyBuilder
import money.transfer.TransferMoneyBuilderImpl
import ru.aldera.hivetaxidriverapp.App
import ru.aldera.hivetaxidriverapp.data.network.rest.money.MoneyApi

class MoneyComponentImpl private constructor() : MoneyComponent {

    private val app = App.instance.component

    private val moneyApi: MoneyApi by lazy {
        // by lazy runs this once, on first access, synchronized by default, so every child builder
        // gets the same instance.
        MoneyApiFactory(MoneyModule(), Provider2 { app.apiProvider }, Provider2 { app.preferences }).get()
    }

    private val interactorInstance: MoneyInteractor by lazy {
        MoneyInteractorFactory(MoneyModule(), Provider2 { moneyApi }, Provider2 { app.config }, Provider2 { app.hiveBus }).get()
    }

    override fun getInteractor(): MoneyInteractor = interactorInstance

    override fun transferMoneyBuilder(): TransferMoneyBuilder.Builder = TransferMoneyBuilderImpl.Builder()

    override fun createBuilder(): HistoryComponent.Builder = HistoryComponentImpl.Builder(moneyApi)

    override fun builder(): Money.Builder = MoneyImpl.Builder(moneyApi)

    override fun getBuilder(): WithdrawalComponent.Builder = WithdrawalComponentImpl.Builder(moneyApi)

    class Builder : MoneyComponent.Builder {
        override fun build(): MoneyComponent = MoneyComponentImpl()
    }
}
