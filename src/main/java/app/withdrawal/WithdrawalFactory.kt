/*
 * Builds a new WithdrawalInteractor on each get, taking a MoneyApi and the AppConfig from their
 * providers at that moment.
 */
package app.withdrawal

import dagger.internal.Factory
import javax.inject.Provider
import ru.aldera.hivetaxidriverapp.data.network.rest.money.MoneyApi
import ru.aldera.hivetaxidriverapp.ribs.withdrawal.WithdrawalInteractor
import app.common.AppConfig

class WithdrawalFactory(
    private val component: WithdrawalStability,
    private val moneyApiProvider: Provider<MoneyApi>,
    private val configProvider: Provider<AppConfig>
) : Factory<WithdrawalInteractor> {
    override fun get() =
        WithdrawalInteractor(
            moneyApiProvider.get(),
            configProvider.get()
        )
}
