/*
 * Supplies the screen for this navigation node: it inflates QuanetroBinding into the given parent
 * and wraps it in a QuanetroView bound to the component's presenter, and when asked keepsState it
 * removes itself from Navigation.
 */
package ru.aldera.hivetaxidriverapp.ribs.quanetro

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import app.binding.QuanetroBinding
import app.quanetro.component.QuanetroComponent
import app.quanetro.component.QuanetroPresenter
import app.quanetro.component.QuanetroInteractor
import ru.aldera.hivetaxidriverapp.common.baserib.BaseViewRouter
import ru.aldera.hivetaxidriverapp.common.baserib.Navigation

@StabilityInferred(parameters = 0)
class QuanetroRouter(component: QuanetroComponent) : BaseViewRouter<QuanetroView, QuanetroPresenter, QuanetroInteractor, QuanetroComponent>(component) {

    override fun createView(viewGroup: ViewGroup): QuanetroView {
        val binding = QuanetroBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup)
        return QuanetroView(binding, viewModel as QuanetroPresenter, viewGroup.context)
    }

    /**
     * Always answers true, after first popping this router with the flag set to true.
     */
    override fun keepsState(): Boolean {
        Navigation.popRouter(this, true)
        return true
    }
}
