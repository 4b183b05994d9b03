/*
 * Dagger factory that creates a new HistoryOrdersInteractor on every get call. It passes the
 * dates, config and money API taken from their providers at that moment.
 */
package historyorders

import app.common.AppConfig
import org.joda.time.LocalDateTime
import ru.aldera.hivetaxidriverapp.data.network.rest.money.MoneyApi

class HistoryOrdersInteractorFactory(
    private val interactor: StabilityMarker,
    private val startDateProvider: javax.inject.Provider<LocalDateTime>,
    endDateProvider: javax.inject.Provider<LocalDateTime>,
    private val configProvider: javax.inject.Provider<AppConfig>,
    private val moneyApiProvider: javax.inject.Provider<MoneyApi>
) : dagger.internal.Factory<HistoryOrdersInteractor> {

    private val endDateProvider: javax.inject.Provider<LocalDateTime> = endDateProvider

    /**
     * Every call asks each provider again, so two interactors may get different dates or config.
     */
    override fun get(): HistoryOrdersInteractor {
        return HistoryOrdersInteractor(
            startDateProvider.get(),
            endDateProvider.get(),
            configProvider.get(),
            moneyApiProvider.get()
        )
    }
}
