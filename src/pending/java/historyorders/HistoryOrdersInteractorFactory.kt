package historyorders

import app.common.AppConfig
import org.joda.time.LocalDateTime
import ru.aldera.hivetaxidriverapp.data.network.rest.money.MoneyApi

class HistoryOrdersInteractorFactory(
    private val interactor: StabilityMarker,
    private val startDateProvider: e0.a<LocalDateTime>,
    endDateProvider: c0.c<LocalDateTime>,
    private val configProvider: e0.a<AppConfig>,
    private val moneyApiProvider: e0.a<MoneyApi>
) : c0.b_2<HistoryOrdersInteractor> {

    private val endDateProvider: e0.a<LocalDateTime> = endDateProvider

    override fun get(): HistoryOrdersInteractor {
        return HistoryOrdersInteractor(
            startDateProvider.get(),
            endDateProvider.get(),
            configProvider.get(),
            moneyApiProvider.get()
        )
    }
}
