/*
 * Supplies the history screen's view to the base router: createView builds it from an inflated
 * layout and the presenter, and keepsState calls Navigation.popRouter on this router before
 * reporting true.
 */
package ru.aldera.hivetaxidriverapp.ribs.history

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.HistoryBinding
import history.HistoryComponent
import history.HistoryPresenter
import history.HistoryInteractor
import ru.aldera.hivetaxidriverapp.common.baserib.BaseViewRouter
import ru.aldera.hivetaxidriverapp.common.baserib.Navigation

class HistoryRouter(
    component: HistoryComponent
) : BaseViewRouter<HistoryView, HistoryPresenter, HistoryInteractor, HistoryComponent>(component) {

    override fun keepsState(): Boolean {
        Navigation.popRouter(this, true)
        return true
    }

    /**
     * The view gets the parent's context, so the theme colors and dimensions it resolves come from
     * the parent's theme.
     */
    override fun createView(parentViewGroup: ViewGroup): HistoryView {
        return HistoryView(
            HistoryBinding.inflate(LayoutInflater.from(parentViewGroup.context), parentViewGroup),
            viewModel, parentViewGroup.context)
    }

}
