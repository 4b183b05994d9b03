package money

import app.common.AppConfig
import di.Factory
import inject.Provider
import ru.aldera.hivetaxidriverapp.data.network.rest.money.MoneyApi
import ru.aldera.hivetaxidriverapp.domain.bus.HiveBus

class MoneyInteractorFactory constructor(
	private val module: MoneyModule,
	private val moneyApi: Provider<MoneyApi>,
	private val config: Provider<AppConfig>,
	private val bus: Provider<HiveBus>,
) : Factory<MoneyInteractor> {
	override fun get(): MoneyInteractor {
		return MoneyInteractor(moneyApi.get(), config.get(), bus.get())
	}
}
