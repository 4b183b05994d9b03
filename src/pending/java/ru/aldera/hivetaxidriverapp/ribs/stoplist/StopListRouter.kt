/*
 * Creates the stop-list view by inflating StopListBinding into the parent and wiring it to this
 * router's interactor, while keepsState returns true and does nothing else.
 */
package ru.aldera.hivetaxidriverapp.ribs.stoplist

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.StopListBinding
import stoplist.StopListInteractor
import ru.aldera.hivetaxidriverapp.common.baserib.BaseViewRouter

class StopListRouter protected constructor() :
    BaseViewRouter<StopListInteractor>(null) {

    override fun createView(parentViewGroup: ViewGroup): StopListView {
        val binding = StopListBinding.inflate(LayoutInflater.from(parentViewGroup.context), parentViewGroup)

        return StopListView(binding, interactor, parentViewGroup.context)
    }

    override fun keepsState(): Boolean {
        return true
    }
}
