/*
 * Builds the order history component for a date range: the Builder collects start and end dates
 * and holds the MoneyApi, and the constructor passes dates, config and API through Providers to
 * HistoryOrdersInteractorFactory. The same MoneyApi is handed on to each DorneVia builder it
 * creates.
 */
package historyorders

import dornevia.DorneViaComponent
import dornevia.DorneViaComponentImpl
import javax.inject.Provider
import org.joda.time.LocalDateTime
import ru.aldera.hivetaxidriverapp.App
import ru.aldera.hivetaxidriverapp.data.network.rest.money.MoneyApi

class HistoryOrdersComponentImpl private constructor(
    startDate: LocalDateTime,
    endDate: LocalDateTime,
    private val moneyApi: MoneyApi
) : HistoryOrdersComponent {

    private val app = App.instance.component

    private val interactor: HistoryOrdersInteractor = HistoryOrdersInteractorFactory(
        StabilityMarker(), Provider { startDate }, Provider { endDate }, Provider { app.config }, Provider { moneyApi }
    ).get()

    override fun getInteractor(): HistoryOrdersInteractor = interactor

    /**
     * A new builder on each call, sharing this component's MoneyApi.
     */
    override fun getBuilder(): DorneViaComponent.DorneViaComponentBuilder = DorneViaComponentImpl.Builder(moneyApi)

    class Builder(private val moneyApi: MoneyApi) : HistoryOrdersComponent.Builder {
        private var startDate: LocalDateTime? = null
        private var endDate: LocalDateTime? = null

        override fun setStartDate(startDate: LocalDateTime): HistoryOrdersComponent.Builder {
            this.startDate = startDate
            return this
        }

        override fun setEndDate(endDate: LocalDateTime): HistoryOrdersComponent.Builder {
            this.endDate = endDate
            return this
        }

        // Both dates must be set before build; a missing one makes !! throw NullPointerException.
        override fun build(): HistoryOrdersComponent = HistoryOrdersComponentImpl(startDate!!, endDate!!, moneyApi)
    }
}
