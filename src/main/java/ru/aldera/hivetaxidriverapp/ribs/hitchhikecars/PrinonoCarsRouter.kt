/*
 * Builds the car-list sheet view and answers keepsState. createView inflates CarsBinding into the
 * parent and wraps it in a PrinonoCarsView with the router's viewModel.
 */
package ru.aldera.hivetaxidriverapp.ribs.hitchhikecars

import android.view.LayoutInflater
import android.view.ViewGroup
import prinono.cars.PrinonoCarsComponent
import prinono.cars.PrinonoCarsView2
import prinono.cars.PrinonoCarsPresenter
import app.binding.CarsBinding
import ru.aldera.hivetaxidriverapp.common.baserib.BaseViewRouter
import ru.aldera.hivetaxidriverapp.common.baserib.Navigation

class PrinonoCarsRouter(component: PrinonoCarsComponent) : BaseViewRouter<PrinonoCarsView, PrinonoCarsView2, PrinonoCarsPresenter, PrinonoCarsComponent>(component) {

    override fun createView(parent: ViewGroup): PrinonoCarsView {
        val inflater = LayoutInflater.from(parent.context)
        val binding = CarsBinding.inflate(inflater, parent)
        // The cast throws if the viewModel is not a PrinonoCarsView2.
        val viewModel: PrinonoCarsView2 = this.viewModel as PrinonoCarsView2
        return PrinonoCarsView(binding, viewModel, parent.context)
    }

    override fun keepsState(): Boolean {
        // Always returns true. With a view attached the sheet is toggled; with none the router
        // pops itself from Navigation.
        val view = currentView as PrinonoCarsView?
        if (view != null) {
            view.toggleSheet()
        } else {
            Navigation.popRouter(this, true)
        }
        return true
    }
}
