/*
 * Declares the camera photo component, which provides a CameraPhotoInteractor and can parent
 * default dialogs, along with a builder that takes a callback and a mode before build.
 */
package camera.photo

import defaultdialog.DefaultDialogBuilderParent
import app.rib.api.Component

interface CameraPhotoComponent : Component<CameraPhotoInteractor>, DefaultDialogBuilderParent {

    interface Builder {

        fun withCallback(callback: CameraPhotoInteractor.PhotoCallback): Builder
        fun withMode(mode: Byte): Builder

        fun build(): CameraPhotoComponent
    }
}
