/*
 * Holds the avatar preview screen state and turns the user's choice into either saving the photo
 * or closing the screen. handleEvent launches each intent in the interactor's scope and first
 * disables the buttons. A save hands the photo path to the callback and then pops the router; the
 * other intent pops the router and calls onClose on the main thread. A nested exception handler is
 * attached to every launch; it logs the failure, re-enables the buttons and shows an error toast.
 * On detach, the folder that contains the photo is deleted recursively in the background.
 */
package app.avatarpreview

import app.rib.api.BaseInteractor
import avatarpreview.AvatarPreview
import avatarpreview.AvatarPreviewState
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ru.aldera.hivetaxidriverapp.common.baserib.Navigation
import ru.aldera.hivetaxidriverapp.ribs.avatarpreview.AvatarPreviewRouter
import timber.log.Timber
import com.hivetaxi.driver.mayshahrisabz.R
import java.io.File

class AvatarPreviewInteractor internal constructor(
    photoPath: String,
    private val callback: AvatarPreviewCallback
) : BaseInteractor(), AvatarPreviewStore {

    /**
     * Starts with the given photo path and the buttons enabled; the nested exception handler reads
     * and writes this flow directly.
     */
    val mutableState = MutableStateFlow(
        AvatarPreviewState(
            photoPath = photoPath,
            isButtonsEnabled = true
        )
    )

    override val state: StateFlow<AvatarPreviewState>
        get() = mutableState

    override fun handleEvent(intent: AvatarPreview) {
        val coroutineExceptionHandler =
            AvatarPreviewExceptionHandler(CoroutineExceptionHandler.Key, this@AvatarPreviewInteractor)
        scope.launch(coroutineExceptionHandler) {
            // On success the buttons stay disabled; only the exception handler turns them back on.
            mutableState.value = mutableState.value.copy(isButtonsEnabled = false)
            when (intent) {
                is AvatarPreview.AlternatePreview -> onSaveAvatar()
                is AvatarPreview.DefaultPreview -> {
                    withContext(Dispatchers.Main) {
                        Navigation.popRouter(router as AvatarPreviewRouter, true)
                        callback.onClose()
                    }
                }
            }
        }
    }

    private suspend fun onSaveAvatar() {
        // If saveAvatar throws, the router is not popped and the exception handler takes over.
        callback.saveAvatar(mutableState.value.photoPath)
        withContext(Dispatchers.Main) {
            Navigation.popRouter(router as AvatarPreviewRouter, true)
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Removes the folder holding the photo in the background
        CoroutineScope(Dispatchers.IO).launch {
            if (mutableState.value.photoPath.isEmpty().not()) {
                // Example: the photo path /cache/avatar/photo.jpg gives the parent /cache/avatar,
                // which is removed with everything in it; a bare name such as photo.jpg has a null
                // parent, so nothing is deleted.
                val folderPath = File(mutableState.value.photoPath).parent

                folderPath?.let { path ->
                    deleteDirectory(File(path))
                }
            }
        }
    }

    /**
     * Deletes the children depth-first because File.delete fails on a non-empty directory;
     * listFiles returns null for a regular file, which ends the recursion.
     */
    private fun deleteDirectory(file: File) {
        file.listFiles()?.forEach {  path ->
            deleteDirectory(path)
        }
        file.delete()
    }

    /**
     * Returns true while the buttons are enabled, that is, before any intent runs or after a
     * failure.
     */
    fun hasError(): Boolean {
        return mutableState.value.isButtonsEnabled
    }

    interface AvatarPreviewCallback {
        fun onClose()
        suspend fun saveAvatar(photoPath: String)
    }

    class AvatarPreviewExceptionHandler(
        key: CoroutineExceptionHandler.Key,
        private val interactor: AvatarPreviewInteractor
    ) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

        /**
         * Logs the error and re-enables the buttons so the user can try again; the error toast is
         * then shown from a new launch on the main thread.
         */
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            Timber.d(exception)
            interactor.mutableState.value = interactor.mutableState.value.copy(isButtonsEnabled = true)
            interactor.scope.launch {
                withContext(Dispatchers.Main) {
                    val router = interactor.router as AvatarPreviewRouter
                    Navigation.showToast(R.string.load_data_error, 0)
                }
            }
        }
    }
}
