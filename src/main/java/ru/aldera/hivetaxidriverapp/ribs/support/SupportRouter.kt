/*
 * Builds the support screen's view by inflating SupportBinding into the parent and passing it the
 * interactor this router holds, so the view and router share one interactor.
 */
package ru.aldera.hivetaxidriverapp.ribs.support

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.SupportBinding
import support.SupportComponent
import support.SupportInteractor
import ru.aldera.hivetaxidriverapp.common.baserib.BaseViewRouter
import ru.aldera.hivetaxidriverapp.common.baserib.Navigation

class SupportRouter(component: SupportComponent) : BaseViewRouter<SupportView, SupportInteractor, SupportInteractor, SupportComponent>(component) {

    override fun createView(parentViewGroup: ViewGroup): SupportView {
        val binding = SupportBinding.inflate(LayoutInflater.from(parentViewGroup.context), parentViewGroup)

        return SupportView(binding, interactor, parentViewGroup.context)
    }

    /**
     * Each call to keepsState has a side effect: it hands this router to Navigation.popRouter with
     * true before returning true, so anything that queries it also triggers that pop.
     */
    override fun keepsState(): Boolean {
        Navigation.popRouter(this, true)
        return true
    }
}
