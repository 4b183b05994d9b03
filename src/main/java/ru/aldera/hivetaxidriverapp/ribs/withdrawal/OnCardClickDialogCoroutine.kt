/*
 * Builds and shows the withdrawal confirm dialog. The message puts the card number next to the
 * preformatted amount text, and confirming calls interactor.onConfirm through an ActionCallback
 * that carries the card id. The dialog rib is built from the router's component, named, given its
 * own router and then pushed onto Navigation.
 */
package ru.aldera.hivetaxidriverapp.ribs.withdrawal

import com.hivetaxi.driver.mayshahrisabz.R
import defaultdialog.DefaultDialogBuilderParent
import ribtools.RibBuilders
import ribtools.RibRouters
import defaultdialog.DefaultDialogPresenter
import dialogmodel.DefaultDialogModel
import ru.aldera.hivetaxidriverapp.common.baserib.Navigation
import app.withdrawal2.CardAction.CardSelected

internal class OnCardClickDialogCoroutine(
        private val interactor: WithdrawalInteractor,
        private val card: CardSelected,
        private val amount: String
) {
    suspend operator fun invoke() {
        with(interactor) {
            val context = Navigation.appContext
            // Inside with(card), the names cardNumber and id resolve to the selected card ahead of
            // the outer interactor receiver.
            val model = with(card) {
                DefaultDialogModel(
                        title = context.getString(R.string.withdrawal_confirm_dilaog_title),
                        message = context.getString(R.string.withdrawal_confirm_dilaog_message, cardNumber, amount),
                        positiveButtonText = context.getString(R.string.withdrawal_confirm_dilaog_confirm),
                        negativeButtonText = context.getString(R.string.cancel_button),
                        confirmCallback = ActionCallback(id, interactor::onConfirm)
                )
            }

            // The cast throws ClassCastException unless router.component implements
            // DefaultDialogBuilderParent; the presenter then gets the dialog's own router before
            // the push.
            val dialog = RibRouters.named(RibBuilders.build(router.component as DefaultDialogBuilderParent, "builder", model), "dialog_confirm_withdrawal")
            (dialog.interactor as DefaultDialogPresenter).setRouter(dialog)
            Navigation.push(dialog, true)
        }
    }

}
