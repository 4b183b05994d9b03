package ru.aldera.hivetaxidriverapp.ribs.hitchhikecars

import android.view.LayoutInflater
import android.view.ViewGroup
import prinono.cars.PrinonoCarsComponent
import prinono.cars.PrinonoCarsView2
import app.binding.CarsBinding
import rib.BaseView
import ru.aldera.hivetaxidriverapp.common.baserib.BaseViewRouter
import ru.aldera.hivetaxidriverapp.common.baserib.Navigation

class PrinonoCarsRouter(component: PrinonoCarsComponent) : BaseViewRouter(component) {

    override fun createView(parent: ViewGroup): BaseView {
        val inflater = LayoutInflater.from(parent.context)
        val binding = CarsBinding.inflate(inflater, parent)
        val viewModel: PrinonoCarsView2 = this.viewModel as PrinonoCarsView2
        return PrinonoCarsView(binding, viewModel, parent.context)
    }

    override fun keepsState(): Boolean {
        val view = currentView as PrinonoCarsView?
        if (view != null) {
            view.toggleSheet()
        } else {
            Navigation.popRouter(this, true)
        }
        return true
    }
}
