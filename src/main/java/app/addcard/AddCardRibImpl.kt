/*
 * Creates the add-card interactor once from a supplied MoneyApi and hands out fresh default-dialog
 * builders.
 */
package app.addcard

import defaultdialog.DefaultDialogBuilder
import defaultdialog.DefaultDialogBuilderImpl
import javax.inject.Provider
import ru.aldera.hivetaxidriverapp.data.network.rest.money.MoneyApi
import ru.aldera.hivetaxidriverapp.ribs.withdrawal_add_card.AddCardInteractor

class AddCardRibImpl private constructor(moneyApi: MoneyApi) : AddCardRib {

    private val interactor: AddCardInteractor = AddCardFactory(AddCardStability(), Provider { moneyApi }).get()

    override fun getInteractor(): AddCardInteractor = interactor

    /**
     * Returns a new builder on every call.
     */
    override fun builder(): DefaultDialogBuilder.Builder = DefaultDialogBuilderImpl.Builder()

    /**
     * The MoneyApi comes through the constructor, so build has no missing-value case.
     */
    class Builder(private val moneyApi: MoneyApi) : AddCardRib.Builder {
        override fun build(): AddCardRib = AddCardRibImpl(moneyApi)
    }
}
