package ru.aldera.hivetaxidriverapp.ribs.history

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.HistoryBinding
import rib.BaseView
import history.HistoryComponent
import history.HistoryPresenter
import ru.aldera.hivetaxidriverapp.common.baserib.BaseViewRouter
import ru.aldera.hivetaxidriverapp.common.baserib.Navigation

class HistoryRouter(
    component: HistoryComponent
) : BaseViewRouter<HistoryBinding, HistoryPresenter, HistoryComponent>(component) {

    override fun keepsState(): Boolean {
        Navigation.popRouter(this, animated = true)
        return true
    }

    override fun createView(parentViewGroup: ViewGroup): BaseView {
        return HistoryView(
            HistoryBinding.inflate(LayoutInflater.from(parentViewGroup.context), parentViewGroup),
            viewModel, parentViewGroup.context)
    }

}
