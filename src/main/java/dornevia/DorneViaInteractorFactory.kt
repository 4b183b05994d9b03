/*
 * Dagger factory creating a new DorneViaInteractor on every get call. It reads the order id, money
 * API and app config from their providers at that time.
 */
package dornevia

import app.common.AppConfig
import ru.aldera.hivetaxidriverapp.data.network.rest.money.MoneyApi

class DorneViaInteractorFactory(
    private val module: DorneViaStabilityMarker,
    private val orderIdProvider: javax.inject.Provider<Long>,
    private val moneyApiProvider: javax.inject.Provider<MoneyApi>,
    private val configProvider: javax.inject.Provider<AppConfig>,
) : dagger.internal.Factory<DorneViaInteractor> {
    override fun get(): DorneViaInteractor {
        return DorneViaInteractor(
            orderIdProvider.get(),
            moneyApiProvider.get(),
            configProvider.get(),
        )
    }
}
