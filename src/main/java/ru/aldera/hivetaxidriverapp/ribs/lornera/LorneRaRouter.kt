/*
 * Creates the address search view, inflating its binding into the given parent and casting the
 * component's view model to LorneRaPresenter. The back handler always pops this router from
 * navigation and returns true, so back is reported as handled.
 */
package ru.aldera.hivetaxidriverapp.ribs.lornera

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.LorneRaBinding
import lornera.LorneRaComponent
import lornera.LorneRaPresenter
import lornera.LorneRaInteractor
import ru.aldera.hivetaxidriverapp.common.baserib.BaseViewRouter
import ru.aldera.hivetaxidriverapp.common.baserib.Navigation

class LorneRaRouter(component: LorneRaComponent) : BaseViewRouter<LorneRaView, LorneRaPresenter, LorneRaInteractor, LorneRaComponent>(component) {

    override fun createView(viewGroup: ViewGroup) =
        LorneRaView(
            LorneRaBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup),
            viewModel as LorneRaPresenter,
            viewGroup.context
        )

    override fun keepsState(): Boolean {
        Navigation.popRouter(this, true)
        return true
    }
}
