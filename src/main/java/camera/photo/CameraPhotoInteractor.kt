/*
 * Drives the camera photo screen: it saves a captured photo through a lazily built PhotoSaver,
 * then switches to the main thread to update the router and hand the saved path and mode to the
 * callback. It also handles the camera permission result by restoring router state, pushing a
 * settings dialog, or emitting on events. A single-thread camera executor is created on first use
 * and shut down on detach.
 */
package camera.photo

import android.Manifest
import com.hivetaxi.driver.mayshahrisabz.R
import defaultdialog.DefaultDialogBuilderParent
import defaultdialog.DefaultDialogPresenter
import dialogmodel.DefaultDialogModel
import java.io.File
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import app.rib.api.BaseInteractor
import ru.aldera.hivetaxidriverapp.ribs.defaultdialog.DefaultDialogRouter
import ru.aldera.hivetaxidriverapp.common.baserib.Navigation
import ru.aldera.hivetaxidriverapp.ribs.camera.CameraPhotoRouter
import ru.aldera.hivetaxidriverapp.ribs.main.MainActivity
import brararix.DialogBuilders
import brararix.RouteShapes

class CameraPhotoInteractor constructor(
    override val mode: Byte,
    private val photoSaver: Lazy<PhotoSaver>,
    private val callback: PhotoCallback
) : BaseInteractor(), CameraPhotoContract {

    /**
     * The buffer of one lets tryEmit in onCameraPermission pass an event to collectors without
     * suspending.
     */
    override val events = MutableSharedFlow<Any>(extraBufferCapacity = 1)

    override val cameraExecutor: ExecutorService
        get() = executorLazy.value

    override val originFile: File?
        get() = photoSaver.value.originFile

    private val cameraRouter: CameraPhotoRouter
        get() = router as CameraPhotoRouter

    private val executorLazy = lazy { Executors.newSingleThreadExecutor() }

    /**
     * Reading cameraExecutor here creates the executor if it was never used, so shutdown always
     * has an instance to act on.
     */
    override fun onDetach() {
        cameraExecutor.shutdown()
        super.onDetach()
    }

    override fun savePhoto(path: String, originName: String, orientation: Int?) {
        // mode 6 saves a horizontally mirrored photo
        val modeFixed = mode == 6.toByte()
        // Mode 6 passes 1, which PhotoSaver looks up in RotationTable as a horizontal flip, and
        // any other mode passes 0. Decoding, scaling and writing all run on the calling thread.
        val savedPath = photoSaver.value.saveRotatedPhoto(path, originName, orientation, if (modeFixed) 1 else 0)
        // Only the router update and the callback are moved to the main thread, after the file has
        // been written.
        scope.launch(Dispatchers.Main) {
            cameraRouter.keepsState()
            callback.onPhotoSaved(savedPath, mode)
        }
    }

    fun onCameraPermission(permissionSaved: Boolean?, showRationale: Boolean) {
        // Permission granted with no rationale pending: the router is returned to its kept state.
        if (!showRationale && permissionSaved == true) {
            cameraRouter.keepsState()
        } else if (!showRationale) {
            val router = cameraRouter
            Navigation.activity?.let { activity ->
                if (activity is MainActivity) {
                    val dialogModel = DefaultDialogModel(
                        message = activity.getString(R.string.dialog_camera_permission_message),
                        positiveButtonText = activity.getString(R.string.dialog_enable_location_positive_button),
                        negativeButtonText = activity.getString(android.R.string.cancel),
                        confirmCallback = OpenAppSettingsAction(router, activity),
                        cancelCallback = DismissCameraPermissionAction(router)
                    )

                    val builder = router.component as DefaultDialogBuilderParent
                    val dialog: DefaultDialogRouter = RouteShapes.createDialogRouter(
                        DialogBuilders.create(builder, "builder", dialogModel), "DialogNeedCameraPermission"
                    )
                    (dialog.interactor as DefaultDialogPresenter).setRouter(dialog)

                    Navigation.push(dialog, true)
                }
            }
        } else {
            // When a rationale should be shown, a bare event is emitted for the collectors of
            // events.
            events.tryEmit(Any())
        }
    }

    /**
     * Launches the camera permission request only when the current activity is a MainActivity.
     */
    override fun requestPermission() {
        val router = cameraRouter
        Navigation.activity?.let { activity ->
            if (activity is MainActivity) {
                activity.permissionLauncher.launch(Manifest.permission.CAMERA)
            }
        }
    }

    interface PhotoCallback {

        fun onPhotoSaved(path: String, mode: Byte)
    }
}
