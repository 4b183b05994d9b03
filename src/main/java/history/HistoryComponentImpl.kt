/*
 * Builds the history component for a given MoneyApi: one HistoryInteractor from the money API, app
 * config and context, plus builders for the period and orders children. The same MoneyApi reaches
 * HistoryOrdersComponentImpl, so both work over one instance.
 */
package history

import app.history2.HistoryPeriodComponent
import app.history2.HistoryPeriodComponentImpl
import app.util.provider.Provider2
import historyorders.HistoryOrdersComponent
import historyorders.HistoryOrdersComponentImpl
import ru.aldera.hivetaxidriverapp.App
import ru.aldera.hivetaxidriverapp.data.network.rest.money.MoneyApi

class HistoryComponentImpl private constructor(private val moneyApi: MoneyApi) : HistoryComponent {

    private val app = App.instance.component

    private val interactor: HistoryInteractor =
        HistoryInteractorFactory(HistoryModule(), Provider2 { moneyApi }, Provider2 { app.config }, Provider2 { app.context }).get()

    override fun getInteractor(): HistoryInteractor = interactor

    /**
     * A new HistoryPeriodComponentImpl.Builder is made on every read.
     */
    override val builder: HistoryPeriodComponent.Builder
        get() = HistoryPeriodComponentImpl.Builder()

    override fun newBuilder(): HistoryOrdersComponent.Builder = HistoryOrdersComponentImpl.Builder(moneyApi)

    class Builder(private val moneyApi: MoneyApi) : HistoryComponent.Builder {
        override fun build(): HistoryComponent = HistoryComponentImpl(moneyApi)
    }
}
