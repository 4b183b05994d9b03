/*
 * Shows a message-only error dialog when deleting a card fails. It reads the message and OK text
 * from the app context, builds a DefaultDialogModel and creates the dialog component through the
 * interactor's router component. It then wraps the component in a tagged dialog router, gives the
 * presenter that router and pushes it through Navigation.
 */
package app.withdrawal

import defaultdialog.DefaultDialogBuilderParent
import defaultdialog.DefaultDialogPresenter
import dialogmodel.DefaultDialogModel
import brararix.RouteShapes
import com.hivetaxi.driver.mayshahrisabz.R
import ru.aldera.hivetaxidriverapp.common.baserib.Navigation
import ru.aldera.hivetaxidriverapp.ribs.withdrawal.WithdrawalInteractor

class ShowDeleteCardErrorDialog(
    private val rib: WithdrawalInteractor
) {
    fun run() {
        val router = rib.router
        val context = Navigation.appContext
        val message = context.getString(R.string.withdrawal_delete_card_error_message)
        val ok = context.getString(R.string.ok)
        val model = DefaultDialogModel(
            message = message,
            positiveButtonText = ok
        )

        // The router's component must implement DefaultDialogBuilderParent, or this cast throws
        // ClassCastException.
        val builder = (router.component as DefaultDialogBuilderParent).builder()
        val dialogComponent = builder
            .setModel(model).build()
        val dialogRouter = RouteShapes.createDialogRouter(
            dialogComponent,
            "dialog_delete_card_error"
        )
        // The created router's interactor must be a DefaultDialogPresenter for this cast to hold.
        val dialog = dialogRouter.interactor as DefaultDialogPresenter
        dialog.setRouter(dialogRouter)
        Navigation.push(dialogRouter, true)
    }
}
