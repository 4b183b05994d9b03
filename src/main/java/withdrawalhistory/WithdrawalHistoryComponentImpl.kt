/*
 * Builds the withdrawal history interactor once per component, from the money API handed to the
 * builder and the app's config, and returns that instance on each getInteractor call.
 */
package withdrawalhistory

import app.util.provider.Provider2
import ru.aldera.hivetaxidriverapp.App
import ru.aldera.hivetaxidriverapp.data.network.rest.money.MoneyApi

class WithdrawalHistoryComponentImpl private constructor(moneyApi: MoneyApi) : WithdrawalHistoryComponent {

    /**
     * Read when the component is created; the config provider reads its config only when the
     * factory asks for it.
     */
    private val app = App.instance.component

    private val interactor: WithdrawalHistoryInteractor =
        WithdrawalHistoryInteractorFactory(WithdrawalHistoryModule(), Provider2 { moneyApi }, Provider2 { app.config }).get()

    override fun getInteractor(): WithdrawalHistoryInteractor = interactor

    class Builder(private val moneyApi: MoneyApi) : WithdrawalHistoryComponent.Builder {
        override fun build(): WithdrawalHistoryComponent = WithdrawalHistoryComponentImpl(moneyApi)
    }
}
