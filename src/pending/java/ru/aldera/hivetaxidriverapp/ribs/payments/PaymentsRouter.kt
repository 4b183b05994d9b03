/*
 * Routes the payments bottom sheet: it creates the sheet's view from an inflated binding and
 * decides what a back event does.
 */
package ru.aldera.hivetaxidriverapp.ribs.payments

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.PaymentsBinding
import app.interactor.PaymentsInteractor
import ru.aldera.hivetaxidriverapp.common.baserib.BaseViewRouter
import ru.aldera.hivetaxidriverapp.common.baserib.Navigation

class PaymentsRouter protected constructor() : BaseViewRouter<PaymentsView, PaymentsInteractor>(null) {

    override fun createView(parentViewGroup: ViewGroup): PaymentsView {
        return PaymentsBinding.inflate(LayoutInflater.from(parentViewGroup.context), parentViewGroup).let { binding ->
            PaymentsView(binding, viewModel, parentViewGroup.context)
        }
    }

    /**
     * While a view is attached, back toggles the sheet instead of closing it. The router is popped
     * only when there is no view or toggleSheet yields null, and the event counts as handled
     * either way.
     */
    override fun keepsState(): Boolean {
        currentView?.toggleSheet() ?: Navigation.popRouter(this, true)
        return true
    }
}
