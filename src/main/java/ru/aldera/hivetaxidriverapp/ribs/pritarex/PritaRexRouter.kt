/*
 * Builds the tariff list screen's view from DriverPlanBinding and the component's presenter, and
 * answers the state-keeping query through the interactor's close handling.
 */
package ru.aldera.hivetaxidriverapp.ribs.pritarex

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.DriverPlanBinding
import pritarex.PritaRexComponent
import pritarex.PritaRexInteractor
import pritarex.PritaRexPresenter
import ru.aldera.hivetaxidriverapp.common.baserib.BaseViewRouter

class PritaRexRouter(component: PritaRexComponent) : BaseViewRouter<PritaRexView, PritaRexPresenter, PritaRexInteractor, PritaRexComponent>(component) {

    override fun createView(viewGroup: ViewGroup): PritaRexView {
        return PritaRexView(DriverPlanBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup), viewModel as PritaRexPresenter, viewGroup.context)
    }

    /**
     * Each call also runs the interactor's close handling before it reports that state is kept.
     */
    override fun keepsState(): Boolean {
        (interactor as PritaRexInteractor).onCloseClicked()
        return true
    }
}
