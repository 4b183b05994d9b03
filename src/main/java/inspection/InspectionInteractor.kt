/*
 * Drives a vehicle inspection screen that collects six photos, one per side or interior view, and
 * exposes their progress as a StateFlow of PhotoState. List actions from the view arrive in
 * dispatchAction, which opens the camera for a slot, keeps router state, or starts the send. The
 * camera reports back through onPhotoSaved, which fills the slot's path and enables the send
 * button only once every slot has a photo. On detach, the folder holding the saved photos is
 * deleted in the background.
 */
package inspection

import app.rib.api.BaseInteractor
import camera.photo.BuilderProvider
import camera.photo.CameraPhotoInteractor.PhotoCallback
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import photos.ListItem
import photos.PhotoItem
import photos.PhotoState
import ru.aldera.hivetaxidriverapp.common.baserib.Navigation
import ru.aldera.hivetaxidriverapp.data.network.rest.inspection.InspectionApiHelper
import ru.aldera.hivetaxidriverapp.ribs.camera.CameraPhotoRouter
import ru.aldera.hivetaxidriverapp.ribs.inspection.InspectionRouter

class InspectionInteractor(
    internal val inspectionId: Long,
    internal val apiHelper: InspectionApiHelper
) : BaseInteractor(), InspectionViewModel, PhotoCallback {

    /**
     * Six empty photo slots followed by a disabled send button, in display order; every later
     * update replaces this list with an edited copy.
     */
    private val state =
        MutableStateFlow(
            PhotoState(
                listOf(
                    PhotoItem.Photo(null, PhotoItem.PhotoType.FRONT),
                    PhotoItem.Photo(null, PhotoItem.PhotoType.LEFT),
                    PhotoItem.Photo(null, PhotoItem.PhotoType.BACK),
                    PhotoItem.Photo(null, PhotoItem.PhotoType.RIGHT),
                    PhotoItem.Photo(null, PhotoItem.PhotoType.INNER_FRONT),
                    PhotoItem.Photo(null, PhotoItem.PhotoType.INNER_BACK),
                    PhotoItem.ButtonSendPhotos(PhotoItem.PhotoType.BUTTON_SEND_PHOTO, false)
                )
            )
        )

    fun setSendButtonEnabled(enabled: Boolean) {
        val currentItems = state.value.items

        // If no send button is in the list, the index is -1 and the call changes nothing.
        val sendButtonIndex = currentItems.indexOfLast { item ->
            item.itemType == PhotoItem.PhotoType.BUTTON_SEND_PHOTO
        }

        if (sendButtonIndex > -1) {
            // The cast assumes that the item carrying the BUTTON_SEND_PHOTO type is a
            // ButtonSendPhotos.
            val button = currentItems[sendButtonIndex] as PhotoItem.ButtonSendPhotos
            val updatedItems = currentItems.toMutableList()
            updatedItems[sendButtonIndex] = button.copy(enabled = enabled)
            // A new PhotoState holding a changed list is assigned, so collectors see the update.
            state.value = PhotoState(updatedItems)
        }
    }

    override fun dispatchAction(action: ListItem) {
        if (action == ListItem.PlaceholderItem) {
            (router as InspectionRouter).keepsState()
        } else if (action == ListItem.SpacerItem) {
            // The send runs in the interactor's scope and receives this interactor, which gives it
            // the inspection id, the API helper and the state.
            scope.launch {
                SendPhotosCoroutine(this@InspectionInteractor).run()
            }
        } else if (action is ListItem.PhotoTypeItem) {
            // Camera mode for each side; onPhotoSaved maps it back to the side
            val mode: Byte = when (action.itemType) {
                PhotoItem.PhotoType.FRONT -> 0
                PhotoItem.PhotoType.LEFT -> 1
                PhotoItem.PhotoType.BACK -> 2
                PhotoItem.PhotoType.RIGHT -> 3
                PhotoItem.PhotoType.INNER_FRONT -> 4
                PhotoItem.PhotoType.INNER_BACK -> 5
                else -> return
            }
            // The camera builder comes from the router's component, and the router's interactor is
            // passed as the callback, so saved photos come back to onPhotoSaved here.
            val parentBuilder = (router as InspectionRouter).component as BuilderProvider
            val callback = router as InspectionRouter
            val builder = parentBuilder.builder
                .withMode(mode)
                .withCallback(callback.interactor as PhotoCallback)

            val cameraPhotoRouter = CameraPhotoRouter(builder.build())

            // The router is set on the camera interactor only after the router has been built from
            // that interactor's builder.
            cameraPhotoRouter.interactor.setRouter(cameraPhotoRouter)

            Navigation.push(cameraPhotoRouter, true)
        }
    }

    override fun onDetach() {
        super.onDetach()
        // A fresh IO scope is used, so the deletion is not tied to the interactor's own scope.
        CoroutineScope(Dispatchers.IO).launch {
            // Deletes a file or a directory together with its contents
            fun deleteRecursive(file: File) {
                // listFiles returns null for a plain file, so the recursion stops there and the
                // file itself is deleted.
                file.listFiles()?.forEach { deleteRecursive(it) }
                file.delete()
            }

            val folder =
                state.value.items.filterIsInstance<PhotoItem.Photo>().mapNotNull { it.photoPath }
            // If no photo was taken, there is no folder to delete.
            if (folder.isEmpty()) return@launch
            // Only the parent directory of the first saved photo is removed, together with
            // everything inside it.
            folder.first().let { File(it).parentFile }?.let { deleteRecursive(it) }
        }
    }

    /**
     * Any side index outside 0..5 is ignored, with no change to the state.
     */
    override fun onPhotoSaved(photoPath: String, sideIndex: Byte) {
        scope.launch {
            val photoType = when (sideIndex.toInt()) {
                0 -> PhotoItem.PhotoType.FRONT
                1 -> PhotoItem.PhotoType.LEFT
                2 -> PhotoItem.PhotoType.BACK
                3 -> PhotoItem.PhotoType.RIGHT
                4 -> PhotoItem.PhotoType.INNER_FRONT
                5 -> PhotoItem.PhotoType.INNER_BACK
                else -> return@launch
            }

            val currentItems = state.value.items
            val updatedItems = currentItems.toMutableList()

            val itemIndex = updatedItems.indexOfFirst { item ->
                item.itemType == photoType
            }

            if (itemIndex > -1) {
                // The safe cast means only Photo slots get a path, never the button.
                val item = updatedItems[itemIndex] as? PhotoItem.Photo
                if (item != null) {
                    updatedItems[itemIndex] = item.copy(photoPath = photoPath)

                    val allPhotos = updatedItems.filterIsInstance<PhotoItem.Photo>()
                    // For example, when five slots have paths and the sixth arrives, all() becomes
                    // true and the button is enabled. With any slot still empty, it stays
                    // disabled.
                    val shouldEnableSendButton = allPhotos.all { it.photoPath != null }

                    val sendButtonIndex = updatedItems.indexOfLast { it is PhotoItem.ButtonSendPhotos }

                    updatedItems[sendButtonIndex] = (updatedItems[sendButtonIndex] as PhotoItem.ButtonSendPhotos).copy(
                        enabled = shouldEnableSendButton
                    )

                    state.value = PhotoState(updatedItems)
                }
            }
        }
    }

    /**
     * Returns the mutable flow under its read-only type, so callers can observe the state but not
     * assign it.
     */
    override fun getState(): StateFlow<PhotoState> {
        return state
    }

}
