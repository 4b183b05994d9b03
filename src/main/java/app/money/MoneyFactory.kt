/*
 * Creates TransactionsInteractor instances from providers of MoneyApi, AppConfig and HiveBus.
 */
package app.money

import app.common.AppConfig
import app.util.factory.ProviderFactory
import app.util.provider.Provider2
import ru.aldera.hivetaxidriverapp.data.network.rest.money.MoneyApi
import ru.aldera.hivetaxidriverapp.domain.bus.HiveBus

internal class MoneyFactory(
    private val module: MoneyModule,
    private val moneyApiProvider: Provider2<MoneyApi>,
    private val configProvider: Provider2<AppConfig>,
    private val busProvider: Provider2<HiveBus>
) : ProviderFactory<TransactionsInteractor> {
    /**
     * Each call fetches all three dependencies again and passes them by position, so their order
     * must match the TransactionsInteractor constructor.
     */
    override fun get(): TransactionsInteractor {
        return TransactionsInteractor(
            moneyApiProvider.get(),
            configProvider.get(),
            busProvider.get()
        )
    }
}
