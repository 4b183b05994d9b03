/*
 * Creates a WithdrawalInteractor once per component from the MoneyApi and the app config, then
 * hands out child builders. The history and add-card builders receive the same MoneyApi, while the
 * default dialog builder is created without arguments.
 */
package app.withdrawal

import app.addcard.AddCardRib
import app.addcard.AddCardRibImpl
import defaultdialog.DefaultDialogBuilder
import defaultdialog.DefaultDialogBuilderImpl
import javax.inject.Provider
import ru.aldera.hivetaxidriverapp.App
import ru.aldera.hivetaxidriverapp.data.network.rest.money.MoneyApi
import ru.aldera.hivetaxidriverapp.ribs.withdrawal.WithdrawalInteractor
import withdrawalhistory.WithdrawalHistoryComponent
import withdrawalhistory.WithdrawalHistoryComponentImpl

class WithdrawalComponentImpl private constructor(private val moneyApi: MoneyApi) : WithdrawalComponent {

    /**
     * Read at construction, so App.instance must exist by then. The config Provider reads
     * app.config on each get rather than once.
     */
    private val app = App.instance.component

    private val interactor: WithdrawalInteractor =
        WithdrawalFactory(WithdrawalStability(), Provider { moneyApi }, Provider { app.config }).get()

    override fun getInteractor(): WithdrawalInteractor = interactor

    override fun provideBuilder(): WithdrawalHistoryComponent.Builder = WithdrawalHistoryComponentImpl.Builder(moneyApi)

    override fun addCardBuilder(): AddCardRib.Builder = AddCardRibImpl.Builder(moneyApi)

    override fun builder(): DefaultDialogBuilder.Builder = DefaultDialogBuilderImpl.Builder()

    class Builder(private val moneyApi: MoneyApi) : WithdrawalComponent.Builder {
        override fun build(): WithdrawalComponent = WithdrawalComponentImpl(moneyApi)
    }
}
