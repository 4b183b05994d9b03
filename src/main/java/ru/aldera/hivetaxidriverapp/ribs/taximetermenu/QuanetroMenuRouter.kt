/*
 * Supplies the menu screen: it inflates QuanetroOtherBinding into the parent and wraps it in a
 * QuanetroMenuView with the component's presenter, which also fills the interactor type slot of
 * BaseViewRouter.
 */
package ru.aldera.hivetaxidriverapp.ribs.taximetermenu

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import app.binding.QuanetroOtherBinding
import taximetermenurib.QuanetroMenuComponent
import taximetermenurib.QuanetroMenuPresenter
import ru.aldera.hivetaxidriverapp.common.baserib.BaseViewRouter
import ru.aldera.hivetaxidriverapp.common.baserib.Navigation

@StabilityInferred(parameters = 0)
class QuanetroMenuRouter(component: QuanetroMenuComponent) : BaseViewRouter<QuanetroMenuView, QuanetroMenuPresenter, QuanetroMenuPresenter, QuanetroMenuComponent>(component) {

    override fun createView(viewGroup: ViewGroup): QuanetroMenuView {
        val binding = QuanetroOtherBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup)
        // The cast restates viewModel as the concrete presenter that the view's constructor needs.
        return QuanetroMenuView(binding, viewModel as QuanetroMenuPresenter, viewGroup.context)
    }

    /**
     * Pops this router with the flag true and always answers true.
     */
    override fun keepsState(): Boolean {
        Navigation.popRouter(this, true)
        return true
    }
}
