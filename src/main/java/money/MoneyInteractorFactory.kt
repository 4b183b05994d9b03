/*
 * Creates a new MoneyInteractor on each get, taking the MoneyApi, AppConfig and HiveBus from their
 * providers at that moment. The result is not yet on the bus, so its init must still be called.
 */
package money

import app.common.AppConfig
import app.util.factory.ProviderFactory
import app.util.provider.Provider2
import ru.aldera.hivetaxidriverapp.data.network.rest.money.MoneyApi
import ru.aldera.hivetaxidriverapp.domain.bus.HiveBus

class MoneyInteractorFactory constructor(
	private val module: MoneyModule,
	private val moneyApi: Provider2<MoneyApi>,
	private val config: Provider2<AppConfig>,
	private val bus: Provider2<HiveBus>,
) : ProviderFactory<MoneyInteractor> {
	override fun get(): MoneyInteractor {
		return MoneyInteractor(moneyApi.get(), config.get(), bus.get())
	}
}
