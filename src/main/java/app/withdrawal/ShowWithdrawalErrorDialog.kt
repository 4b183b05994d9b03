/*
 * Shows an error dialog with a title, a message and an OK button when a withdrawal fails. It
 * builds a DefaultDialogModel from string resources and creates the dialog through the
 * interactor's router component, which must implement DefaultDialogBuilderParent. The component is
 * wrapped in a router tagged "dialog_error_withdrawal", and the presenter gets that router before
 * Navigation pushes it.
 */
package app.withdrawal

import defaultdialog.DefaultDialogBuilderParent
import defaultdialog.DefaultDialogPresenter
import dialogmodel.DefaultDialogModel
import brararix.RouteShapes
import com.hivetaxi.driver.mayshahrisabz.R
import ru.aldera.hivetaxidriverapp.common.baserib.Navigation
import ru.aldera.hivetaxidriverapp.ribs.withdrawal.WithdrawalInteractor

class ShowWithdrawalErrorDialog(
    private val rib: WithdrawalInteractor
) {
    fun run() {
        val router = rib.router
        val context = Navigation.appContext
        val title = context.getString(R.string.withdrawal_error_dilaog_title)
        val message = context.getString(R.string.withdrawal_error_dilaog_message)
        val ok = context.getString(R.string.ok)
        val model = DefaultDialogModel(
            title = title,
            message = message,
            positiveButtonText = ok
        )

        val builder = (router.component as DefaultDialogBuilderParent).builder()
        val dialogComponent = builder
            .setModel(model).build()
        val dialogRouter = RouteShapes.createDialogRouter(
            dialogComponent,
            "dialog_error_withdrawal"
        )
        // The created router's interactor must be a DefaultDialogPresenter, otherwise this cast
        // throws.
        val dialog = dialogRouter.interactor as DefaultDialogPresenter
        dialog.setRouter(dialogRouter)
        Navigation.push(dialogRouter, true)
    }
}
