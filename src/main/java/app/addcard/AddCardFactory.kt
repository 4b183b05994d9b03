/*
 * Builds an AddCardInteractor for dependency injection; each get call creates a new instance from
 * whatever MoneyApi the provider returns at that moment.
 */
package app.addcard

import ru.aldera.hivetaxidriverapp.data.network.rest.money.MoneyApi
import ru.aldera.hivetaxidriverapp.ribs.withdrawal_add_card.AddCardInteractor

internal class AddCardFactory(
    private val module: AddCardStability,
    private val moneyApiProvider: javax.inject.Provider<MoneyApi>,
) : dagger.internal.Factory<AddCardInteractor> {

    override fun get(): AddCardInteractor {
        val moneyApi = moneyApiProvider.get()
        return AddCardInteractor(moneyApi)
    }
}
