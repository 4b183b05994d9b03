/*
 * Supplies a MoneyApi on each get by reading the current ApiProvider and SessionPreferences from
 * their providers and passing the session's identity and secret to getMoneyApi. The credentials
 * are read at call time, not at construction.
 */
package money

import app.domain.store.SessionPreferences
import app.util.factory.ProviderFactory
import app.util.provider.Provider2
import ru.aldera.hivetaxidriverapp.data.network.ApiProvider
import ru.aldera.hivetaxidriverapp.data.network.rest.money.MoneyApi

class MoneyApiFactory constructor(
	private val module: MoneyModule,
	private val apiProvider: Provider2<ApiProvider>,
	private val settingsStore: Provider2<SessionPreferences>,
) : ProviderFactory<MoneyApi> {
	override fun get(): MoneyApi {
		val api = apiProvider.get()
		val settings = settingsStore.get()
		return api.getMoneyApi(settings.identity, settings.secret)
	}
}
