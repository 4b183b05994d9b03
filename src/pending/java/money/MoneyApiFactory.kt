package money

import app.domain.store.SessionPreferences
import di.Factory
import inject.Provider
import ru.aldera.hivetaxidriverapp.data.network.ApiProvider
import ru.aldera.hivetaxidriverapp.data.network.rest.money.MoneyApi

class MoneyApiFactory constructor(
	private val module: MoneyModule,
	private val apiProvider: Provider<ApiProvider>,
	private val settingsStore: Provider<SessionPreferences>,
) : Factory<MoneyApi> {
	override fun get(): MoneyApi {
		val api = apiProvider.get()
		val settings = settingsStore.get()
		return api.getMoneyApi(settings.identity, settings.secret)
	}
}
