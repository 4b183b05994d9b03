/*
 * Inflates the add-card binding and wraps it in a WithdrawalView bound to the interactor's view
 * model. It also closes the screen by popping itself from Navigation.
 */
package ru.aldera.hivetaxidriverapp.ribs.withdrawal_add_card

import android.view.LayoutInflater
import android.view.ViewGroup
import app.addcard.AddCardRib
import app.addcard.AddCardViewModel
import app.binding.AddCardBinding
import ru.aldera.hivetaxidriverapp.common.baserib.BaseViewRouter
import ru.aldera.hivetaxidriverapp.common.baserib.Navigation

class AddCardRouter(component: AddCardRib) : BaseViewRouter<WithdrawalView, AddCardViewModel, AddCardInteractor, AddCardRib>(component) {

    override fun createView(parentViewGroup: ViewGroup): WithdrawalView =
        AddCardBinding.inflate(LayoutInflater.from(parentViewGroup.context), parentViewGroup)
            .run { WithdrawalView(this, viewModel as AddCardViewModel, parentViewGroup.context) }

    /**
     * Pops this router and returns true. The interactor calls this after the success dialog and on
     * a Success intent.
     */
    override fun keepsState(): Boolean {
        Navigation.popRouter(this, true)
        return true
    }
}
