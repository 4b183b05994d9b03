/*
 * Routes the stands screen: it inflates the stands layout into the given parent and gives the new
 * view this router's view model, which must be a StandsView2 or the cast in createView fails.
 */
package ru.aldera.hivetaxidriverapp.ribs.stands

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.StandsBinding
import ru.aldera.hivetaxidriverapp.common.baserib.BaseViewRouter
import ru.aldera.hivetaxidriverapp.common.baserib.Navigation
import stands.StandsComponent
import stands.StandsView2
import stands.StandsInteractor

class StandsRouter constructor(component: StandsComponent): BaseViewRouter<StandsView, StandsView2, StandsInteractor, StandsComponent>(component) {

    override fun createView(parentViewGroup: ViewGroup): StandsView {
        val binding = StandsBinding.inflate(LayoutInflater.from(parentViewGroup.context), parentViewGroup)
        return StandsView(binding, viewModel as StandsView2, parentViewGroup.context)
    }

    /**
     * Pops this router from Navigation before answering true, so calling this check also changes
     * the navigation stack.
     */
    override fun keepsState(): Boolean {
        Navigation.popRouter(this, true)
        return true
    }
}
