/*
 * Router for the late-arrival bottom sheet: it inflates LateArrivalBinding into the parent and
 * builds a DaltaLiaView with the router's viewModel and the parent's context. keepsState pops this
 * router through Navigation.popRouter and then returns true.
 */
package ru.aldera.hivetaxidriverapp.ribs.daltalia

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.LateArrivalBinding
import app.daltalia.DaltaLiaComponent
import app.daltalia.DaltaLiaPresenter
import app.daltalia.OrderLateArrivalContract
import ru.aldera.hivetaxidriverapp.common.baserib.BaseViewRouter
import ru.aldera.hivetaxidriverapp.common.baserib.Navigation

class DaltaLiaRouter(component: DaltaLiaComponent) : BaseViewRouter<DaltaLiaView, OrderLateArrivalContract, DaltaLiaPresenter, DaltaLiaComponent>(component) {
    override fun createView(parentViewGroup: ViewGroup): DaltaLiaView {
        return DaltaLiaView( LateArrivalBinding.inflate(LayoutInflater.from(parentViewGroup.context), parentViewGroup), viewModel, parentViewGroup.context)
    }

    override fun keepsState(): Boolean {
        Navigation.popRouter(this, true)
        return true
    }

    /**
     * Does nothing when no view is currently attached, because of the nullable cast and ?. call.
     */
    fun dismissSheet() {
        (currentView as DaltaLiaView?)?.toggleSheet()
    }
}
