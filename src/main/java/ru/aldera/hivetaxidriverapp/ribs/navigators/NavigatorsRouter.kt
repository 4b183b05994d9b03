/*
 * Wires the navigator-apps screen into the router framework: the router inflates the list layout
 * and wraps it in a NavigatorsView that shares the router's view model. Before reporting that it
 * keeps state, it asks Navigation to pop itself.
 */
package ru.aldera.hivetaxidriverapp.ribs.navigators

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.NavigatorAppsBinding
import app.navigators.NavigatorsComponent
import app.navigators.NavigatorsView2
import app.navigators.NavigatorsPresenter
import ru.aldera.hivetaxidriverapp.common.baserib.BaseViewRouter
import ru.aldera.hivetaxidriverapp.common.baserib.Navigation

internal class NavigatorsRouter(component: NavigatorsComponent)
    : BaseViewRouter<NavigatorsView, NavigatorsView2, NavigatorsPresenter, NavigatorsComponent>(component) {

    override fun keepsState(): Boolean {
        Navigation.popRouter(this, true)
        return true
    }

    override fun createView(viewGroup: ViewGroup): NavigatorsView {
        val vb = NavigatorAppsBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup)
        // The cast assumes the base router's viewModel is a NavigatorsView2 and throws
        // ClassCastException otherwise.
        return NavigatorsView(vb, viewModel as NavigatorsView2, viewGroup.context)
    }
}
