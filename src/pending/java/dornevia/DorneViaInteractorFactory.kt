package dornevia

import app.common.AppConfig
import ru.aldera.hivetaxidriverapp.data.network.rest.money.MoneyApi

class DorneViaInteractorFactory(
    private val module: DorneViaStabilityMarker,
    private val orderIdProvider: e0.a<Long>,
    private val moneyApiProvider: e0.a<MoneyApi>,
    private val configProvider: e0.a<AppConfig>,
) : c0.b_2<DorneViaInteractor> {
    override fun get(): DorneViaInteractor {
        return DorneViaInteractor(
            orderIdProvider.get(),
            moneyApiProvider.get(),
            configProvider.get(),
        )
    }
}
