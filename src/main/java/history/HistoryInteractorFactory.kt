/*
 * Builds a new HistoryInteractor on each get call. It pulls MoneyApi, AppConfig and Context from
 * their providers at that moment and wraps the context in MonthNames for month labels.
 */
package history

import android.content.Context
import app.common.AppConfig
import app.common.MonthNames
import app.util.factory.ProviderFactory
import app.util.provider.Provider2
import ru.aldera.hivetaxidriverapp.data.network.rest.money.MoneyApi

class HistoryInteractorFactory(
    private val module: HistoryModule,
    private val apiProvider: Provider2<MoneyApi>,
    private val configProvider: Provider2<AppConfig>,
    contextProvider: Provider2<Context>
) : ProviderFactory<HistoryInteractor> {
    private val contextProvider: Provider2<Context> = contextProvider

    override fun get(): HistoryInteractor {
        val api = apiProvider.get()
        val config = configProvider.get()
        val context = contextProvider.get()
        // Each call also creates its own MonthNames from the context it just fetched.
        return HistoryInteractor(api, config, MonthNames(context))
    }
}
