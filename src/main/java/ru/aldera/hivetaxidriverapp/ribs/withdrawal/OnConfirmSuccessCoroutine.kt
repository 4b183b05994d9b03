/*
 * Shows the dialog that follows a successful withdrawal. It has one OK button, and its confirm
 * callback wraps interactor.loadInfo in an ActionCallbackAdapter. The dialog is built like the
 * confirm dialog: from the router's component cast to DefaultDialogBuilderParent, then named,
 * given its own router and pushed onto Navigation.
 */
package ru.aldera.hivetaxidriverapp.ribs.withdrawal

import com.hivetaxi.driver.mayshahrisabz.R
import defaultdialog.DefaultDialogBuilderParent
import ribtools.RibBuilders
import ribtools.RibRouters
import defaultdialog.DefaultDialogPresenter
import dialogmodel.DefaultDialogModel
import ru.aldera.hivetaxidriverapp.common.baserib.Navigation

internal class OnConfirmSuccessCoroutine(private val interactor: WithdrawalInteractor) {

    suspend operator fun invoke() {
        with(interactor) {
            val context = Navigation.appContext

            // Only the message, the positive text and the callback are set here; the title and the
            // negative button keep the constructor's defaults.
            val model = DefaultDialogModel(
                    message = context.getString(R.string.withdrawal_success_dilaog_message),
                    positiveButtonText = context.getString(R.string.ok),
                    confirmCallback = ActionCallbackAdapter(interactor::loadInfo)
            )

            // Uses a rib name distinct from the confirm dialog's name.
            val dialog = RibRouters.named(RibBuilders.build(router.component as DefaultDialogBuilderParent, "builder", model), "dialog_success_withdrawal")
            (dialog.interactor as DefaultDialogPresenter).setRouter(dialog)
            Navigation.push(dialog, true)
        }
    }
}
