/*
 * Money component around a caller-supplied MoneyApi, with the transactions interactor created
 * eagerly at build().
 */
package app.money

import app.util.provider.Provider2
import ru.aldera.hivetaxidriverapp.App
import ru.aldera.hivetaxidriverapp.data.network.rest.money.MoneyApi

class MoneyImpl private constructor(moneyApi: MoneyApi) : Money {

    /**
     * Declared above interactor so it is already set if the factory calls the config or bus
     * lambdas while constructing.
     */
    private val app = App.instance.component

    private val interactor: TransactionsInteractor =
        MoneyFactory(MoneyModule(), Provider2 { moneyApi }, Provider2 { app.config }, Provider2 { app.hiveBus }).get()

    override fun getInteractor(): TransactionsInteractor = interactor

    class Builder(private val moneyApi: MoneyApi) : Money.Builder {
        override fun build(): Money = MoneyImpl(moneyApi)
    }
}
