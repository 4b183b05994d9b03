/*
 * Builds the options screen view from an inflated binding and the interactor, and turns the
 * state-keeping query into a back navigation.
 */
package ru.aldera.hivetaxidriverapp.ribs.options

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.OptionsBinding
import options.OptionsComponent
import options.OptionsInteractor
import options.OptionsListener
import ru.aldera.hivetaxidriverapp.common.baserib.BaseViewRouter

class OptionsRouter(
    component: OptionsComponent
) : BaseViewRouter<OptionsView, OptionsInteractor, OptionsInteractor, OptionsComponent>(component) {

    /**
     * Each call asks the interactor, cast to OptionsListener, to navigate back and then reports
     * true. The cast throws if the interactor does not implement that interface.
     */
    override fun keepsState(): Boolean {
        (interactor as OptionsListener).navigateBack()
        return true
    }

    override fun createView(parentViewGroup: ViewGroup): OptionsView {
        val binding = OptionsBinding.inflate(LayoutInflater.from(parentViewGroup.context), parentViewGroup)
        val interactor = viewModel as OptionsInteractor
        return OptionsView(binding, interactor, parentViewGroup.context)
    }
}
