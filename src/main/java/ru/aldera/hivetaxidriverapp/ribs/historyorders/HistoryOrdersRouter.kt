/*
 * Builds the order-history screen from an inflated layout and the presenter; the back action
 * always removes this router and reports true.
 */
package ru.aldera.hivetaxidriverapp.ribs.historyorders

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.HistoryOrdersBinding
import historyorders.HistoryOrdersComponent
import historyorders.HistoryOrdersPresenter
import historyorders.HistoryOrdersInteractor
import ru.aldera.hivetaxidriverapp.common.baserib.BaseViewRouter
import ru.aldera.hivetaxidriverapp.common.baserib.Navigation

class HistoryOrdersRouter(
    component: HistoryOrdersComponent
) : BaseViewRouter<HistoryOrdersView, HistoryOrdersPresenter, HistoryOrdersInteractor, HistoryOrdersComponent>(component) {

    override fun createView(view: ViewGroup): HistoryOrdersView =
        HistoryOrdersView(
            binding = HistoryOrdersBinding.inflate(
                LayoutInflater.from(view.context), view
            ),
            viewModel = viewModel as HistoryOrdersPresenter,
            context = view.context
        )

    override fun keepsState(): Boolean {
        // No inner state is checked, so back always pops this router.
        Navigation.popRouter(this, true)
        return true
    }
}
