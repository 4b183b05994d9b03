/*
 * Router for the tariff selection screen: it inflates CyroRioTariffsBinding and builds a
 * CyroRioTariffsView around it. The view model is passed in as the view's listener.
 */
package ru.aldera.hivetaxidriverapp.ribs.freeridetariffs

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.CyroRioTariffsBinding
import app.calroren.CyroRioTariffs
import app.calroren.CyroRioTariffsPresenter
import app.calroren.CyroRioTariffsView as CyroRioTariffsViewListener
import ru.aldera.hivetaxidriverapp.common.baserib.BaseViewRouter

/**
 * [CyroRioTariffsRouter] - роутер фрагмента для выбора тарифов бесплатной поездки.
 */
class CyroRioTariffsRouter(component: CyroRioTariffs) :
    BaseViewRouter<CyroRioTariffsView, CyroRioTariffsViewListener, CyroRioTariffsPresenter, CyroRioTariffs>(component) {

    override fun createView(parentViewGroup: ViewGroup): CyroRioTariffsView {
        val binding = CyroRioTariffsBinding.inflate(LayoutInflater.from(parentViewGroup.context), parentViewGroup)
        // Throws ClassCastException if the view model does not implement the listener interface.
        val view = viewModel as CyroRioTariffsViewListener

        return CyroRioTariffsView(binding, view, parentViewGroup.context)
    }

    /**
     * Always returns true, but each call also runs confirm on the presenter, so the query has that
     * side effect.
     */
    override fun keepsState() = true.also { (interactor as CyroRioTariffsPresenter).confirm() }
}
