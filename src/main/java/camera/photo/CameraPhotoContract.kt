/*
 * Declares what the camera photo screen can use from its interactor: an event flow, the mode,
 * origin files, photo saving, an executor and the permission request.
 */
package camera.photo

import java.io.File
import java.util.concurrent.ExecutorService
import kotlinx.coroutines.flow.MutableSharedFlow
import app.rib.api.BaseContract

interface CameraPhotoContract : BaseContract {

    val events: MutableSharedFlow<Any>

    val mode: Byte
    val originFile: File?

    fun savePhoto(path: String, originName: String, orientation: Int?)

    val cameraExecutor: ExecutorService

    fun requestPermission()
}
