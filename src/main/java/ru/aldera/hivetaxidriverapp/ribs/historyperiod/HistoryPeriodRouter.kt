/*
 * Builds the bottom sheet for choosing a history period and handles back for that screen. The view
 * gets the component's view model, cast to HistoryPeriodListener. Back either toggles the open
 * sheet or, when there is no view, pops this router.
 */
package ru.aldera.hivetaxidriverapp.ribs.historyperiod

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.HistoryPeriodBinding
import app.history2.HistoryPeriodComponent
import app.history2.HistoryPeriodListener
import app.history2.HistoryPeriodInteractor
import ru.aldera.hivetaxidriverapp.common.baserib.BaseViewRouter
import ru.aldera.hivetaxidriverapp.common.baserib.Navigation

class HistoryPeriodRouter(component: HistoryPeriodComponent) : BaseViewRouter<HistoryPeriodView, HistoryPeriodListener, HistoryPeriodInteractor, HistoryPeriodComponent>(component) {

    override fun createView(viewGroup: ViewGroup) =
        HistoryPeriodView(HistoryPeriodBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup), viewModel as HistoryPeriodListener, viewGroup.context)

    /**
     * Always returns true. The elvis branch pops this router when the safe call yields null, as it
     * does when currentView is null.
     */
    override fun keepsState(): Boolean {
        (currentView as HistoryPeriodView?)?.toggleSheet() ?: Navigation.popRouter(this, true)
        return true
    }
}
