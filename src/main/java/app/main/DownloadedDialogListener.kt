/*
 * Reacts to a finished update download by pushing a dialog onto the navigation stack. The dialog's
 * confirm button calls continueUpdate on the same UpdateManager that reported the download.
 */
package app.main

import com.hivetaxi.driver.mayshahrisabz.R
import defaultdialog.DefaultDialogBuilderParent
import defaultdialog.DefaultDialogPresenter
import dialogmodel.DefaultDialogModel
import ru.aldera.hivetaxidriverapp.common.baserib.Navigation
import ru.aldera.hivetaxidriverapp.ribs.main.MainRouter
import ru.aldera.hivetaxidriverapp.utils.UpdateManager
import brararix.DialogBuilders
import brararix.RouteShapes

internal class DownloadedDialogListener(private val mainRouter: MainRouter) : UpdateManager.DownloadListener {

    override fun onDownloaded(updateManager: UpdateManager) {
        with (Navigation.appContext) {
            // The model gets the downloaded message and both button labels from string resources,
            // plus a ContinueUpdateListener bound to this updateManager, and null in its other
            // slots. mainRouter.component must implement DefaultDialogBuilderParent, or the cast
            // throws.
            val dialogRouter = RouteShapes.createDialogRouter(
                DialogBuilders.createBuilder(
                    mainRouter.component as DefaultDialogBuilderParent,
                    "builder",
                    DefaultDialogModel(
                        null,
                        getString(R.string.dialog_update_downloaded_message),
                        getString(R.string.dialog_update_downloaded_positive_button),
                        getString(R.string.dialog_update_downloaded_negative_button),
                        ContinueUpdateListener(updateManager),
                        null,
                        null
                    )
                ),
                "DialogUpdateDownloaded"
            )

            (dialogRouter.interactor as DefaultDialogPresenter).setRouter(dialogRouter)
            // The router's interactor must be a DefaultDialogPresenter, or the cast above throws.
            // It receives its router before the dialog is pushed.
            Navigation.push(dialogRouter, true)
        }
    }
}
