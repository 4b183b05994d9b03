/*
 * Creates a new WithdrawalHistoryInteractor on each get() call. It pulls MoneyApi and AppConfig
 * from their providers and passes them to the module's provide method, so every call builds a
 * separate interactor.
 */
package withdrawalhistory

import ru.aldera.hivetaxidriverapp.data.network.rest.money.MoneyApi
import app.common.AppConfig
import app.util.factory.ProviderFactory
import app.util.provider.Provider2

class WithdrawalHistoryInteractorFactory(
    private val module: WithdrawalHistoryModule,
    private val moneyApiProvider: Provider2<MoneyApi>,
    private val configProvider: Provider2<AppConfig>
) : ProviderFactory<WithdrawalHistoryInteractor> {

    override fun get(): WithdrawalHistoryInteractor {
        val moneyApi = moneyApiProvider.get()
        val appConfig = configProvider.get()
        return module.provideWithdrawalHistoryInteractor(moneyApi, appConfig)
    }
}
