package ru.aldera.hivetaxidriverapp.ribs.navigators

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.NavigatorAppsBinding
import app.navigators.NavigatorsComponent
import app.navigators.NavigatorsView2
import rib.BaseView
import ru.aldera.hivetaxidriverapp.common.baserib.BaseViewRouter
import ru.aldera.hivetaxidriverapp.common.baserib.Navigation

internal class NavigatorsRouter(component: NavigatorsComponent)
    : BaseViewRouter(component) {

    override fun keepsState(): Boolean {
        Navigation.popRouter(this, true)
        return true
    }

    override fun createView(viewGroup: ViewGroup): BaseView {
        val vb = NavigatorAppsBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup)
        return NavigatorsView(vb, viewModel as NavigatorsView2, viewGroup.context)
    }
}
