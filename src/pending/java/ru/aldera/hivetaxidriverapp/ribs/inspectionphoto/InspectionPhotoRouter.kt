/*
 * Router for the inspection photo screen. It builds the view from an inflated binding and gives it
 * the interactor as its event listener.
 */
package ru.aldera.hivetaxidriverapp.ribs.inspectionphoto

import android.view.LayoutInflater
import android.view.ViewGroup

import g4.InspectionPhotoInteractor
import g4.RibComponent

import q1.InspectionPhotoViewBinding

import ru.aldera.hivetaxidriverapp.common.baserib.BaseViewRouter
import ru.aldera.hivetaxidriverapp.common.baserib.Navigation

internal class InspectionPhotoRouter(
    component: RibComponent
) : BaseViewRouter<InspectionPhotoView, InspectionPhotoInteractor, InspectionPhotoInteractor, RibComponent>(component) {

    override fun createView(parentViewGroup: ViewGroup): InspectionPhotoView {
        // The view, the binding and the inflater all take their context from the parent group.
        return InspectionPhotoView(
            binding = InspectionPhotoViewBinding.inflate(LayoutInflater.from(parentViewGroup.context), parentViewGroup),
            eventListener = interactor,
            context = parentViewGroup.context
        )
    }

    /**
     * Each time this is asked, it calls Navigation.popRouter on this router with true before
     * answering, so the query also affects navigation.
     */
    override fun keepsState(): Boolean {
        Navigation.popRouter(this, true)
        return true
    }
}
