package app.addcard

import ru.aldera.hivetaxidriverapp.data.network.rest.money.MoneyApi
import ru.aldera.hivetaxidriverapp.ribs.withdrawal_add_card.AddCardInteractor

internal class AddCardFactory(
    private val module: AddCardStability,
    private val moneyApiProvider: e0.a<MoneyApi>,
) : c0.b_2 {

    override fun get(): AddCardInteractor {
        val moneyApi = moneyApiProvider.get()
        return AddCardInteractor(moneyApi)
    }
}
