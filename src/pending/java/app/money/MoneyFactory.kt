package app.money

import c0.b_2
import app.common.AppConfig
import app.util.provider.a
import ru.aldera.hivetaxidriverapp.data.network.rest.money.MoneyApi
import ru.aldera.hivetaxidriverapp.domain.bus.HiveBus

internal class MoneyFactory(
    private val module: MoneyModule,
    private val moneyApiProvider: a<MoneyApi>,
    private val configProvider: a<AppConfig>,
    private val busProvider: a<HiveBus>
) : b_2 {
    override fun get(): TransactionsInteractor {
        return TransactionsInteractor(
            moneyApiProvider.get(),
            configProvider.get(),
            busProvider.get()
        )
    }
}
