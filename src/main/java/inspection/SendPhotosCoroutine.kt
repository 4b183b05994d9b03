/*
 * Uploads the photo files from the inspection state and reports the result in dialogs. run
 * disables the send button, collects the paths and calls uploadPhotos on the IO dispatcher, which
 * calls the API helper and switches to the main dispatcher for each navigation step. A success or
 * an HttpException with code 103 opens the completion dialog; any other failure is logged, shows
 * an error dialog and enables the button again.
 */
package inspection

import com.hivetaxi.driver.mayshahrisabz.R
import defaultdialog.DefaultDialogBuilderParent
import defaultdialog.DefaultDialogPresenter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import dialogmodel.DefaultDialogModel
import brararix.DialogComponents
import brararix.RouteShapes
import photos.PhotoItem
import retrofit2.HttpException
import ru.aldera.hivetaxidriverapp.common.baserib.Navigation
import ru.aldera.hivetaxidriverapp.ribs.inspection.InspectionRouter
import timber.log.Timber

class SendPhotosCoroutine(
    private val interactor: InspectionInteractor
) {
    suspend fun run() {
        val photoList = interactor.getState().value.items
        // The button stays disabled after a successful upload; only the failure branch below
        // enables it again.
        interactor.setSendButtonEnabled(false)
        // Keeps only Photo entries with a non-null path; if none qualify, the API is still called
        // with an empty list.
        val paths = photoList.filterIsInstance<PhotoItem.Photo>().mapNotNull { it.photoPath }
        withContext(Dispatchers.IO) {
            uploadPhotos(paths)
        }
    }

    private suspend fun uploadPhotos(paths: List<String>) {
        try {
            interactor.apiHelper.uploadPhotos(interactor.inspectionId, paths)
            withContext(Dispatchers.Main) {
                (interactor.router as InspectionRouter).showSendPhotoCompleteDialog()
            }
        } catch (err: Exception) {
            if (err is HttpException && err.code() == 103) {
                withContext(Dispatchers.Main) {
                    (interactor.router as InspectionRouter).showSendPhotoCompleteDialog()
                }
            } else {
                Timber.e(err)
                withContext(Dispatchers.Main) {
                    val router = interactor.router
                    with(Navigation.appContext) {
                        val model = DefaultDialogModel(message = getString(R.string.dialog_send_photo_error), negativeButtonText = getString(R.string.ok))
                        // The dialog is built from the current router's component, which must be a
                        // DefaultDialogBuilderParent for the cast to succeed.
                        val dialogRouter = RouteShapes.createDialogRouter(
                            DialogComponents.create(router.component as DefaultDialogBuilderParent, "builder", model),
                            "DialogSendPhotoError"
                        )
                        (dialogRouter.interactor as DefaultDialogPresenter).setRouter(dialogRouter)
                        Navigation.push(dialogRouter, true)
                    }
                }
                // Runs after the main-dispatcher block returns, so it executes back on the IO
                // dispatcher.
                interactor.setSendButtonEnabled(true)
            }
        }
    }
}
