/*
 * Handles cancel in the camera permission dialog by calling keepsState on the camera photo router.
 */
package camera.photo

import defaultdialog.DefaultDialogPresenter
import ru.aldera.hivetaxidriverapp.ribs.camera.CameraPhotoRouter

class DismissCameraPermissionAction constructor(private val router: CameraPhotoRouter) :
    DefaultDialogPresenter.CancelCallback {

    override fun onCancel() {
        router.keepsState()
    }
}
