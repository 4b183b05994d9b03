/*
 * Creates the camera photo screen and handles its back press. createView inflates
 * InspectionPhotoBinding into the parent and wraps it in CameraPhotoView, with the viewModel cast
 * to CameraPhotoContract.
 */
package ru.aldera.hivetaxidriverapp.ribs.camera

import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.InspectionPhotoBinding
import camera.photo.CameraPhotoComponent
import camera.photo.CameraPhotoContract
import camera.photo.CameraPhotoInteractor
import ru.aldera.hivetaxidriverapp.common.baserib.BaseViewRouter
import ru.aldera.hivetaxidriverapp.common.baserib.Navigation

class CameraPhotoRouter(component: CameraPhotoComponent) : BaseViewRouter<CameraPhotoView, CameraPhotoContract, CameraPhotoInteractor, CameraPhotoComponent>(component) {

    override fun createView(parentViewGroup: ViewGroup): CameraPhotoView {
        val binding = InspectionPhotoBinding.inflate(LayoutInflater.from(parentViewGroup.context), parentViewGroup)
        return CameraPhotoView(binding, viewModel as CameraPhotoContract, parentViewGroup.context)
    }

    /**
     * A back press always pops this router and returns true, so the back press never goes on to
     * another handler.
     */
    override fun keepsState(): Boolean {
        Navigation.popRouter(this, true)
        return true
    }
}
