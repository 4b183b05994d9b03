package ru.aldera.hivetaxidriverapp.ribs.stands

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.StandsBinding
import rib.BaseView
import ru.aldera.hivetaxidriverapp.common.baserib.BaseViewRouter
import ru.aldera.hivetaxidriverapp.common.baserib.Navigation
import stands.StandsComponent
import stands.StandsView2

class StandsRouter constructor(component: StandsComponent): BaseViewRouter(component) {

    override fun createView(parentViewGroup: ViewGroup): BaseView {
        val binding = StandsBinding.inflate(LayoutInflater.from(parentViewGroup.context), parentViewGroup)
        return StandsView(binding, viewModel as StandsView2, parentViewGroup.context)
    }

    override fun keepsState(): Boolean {
        Navigation.popRouter(this, true)
        return true
    }
}
