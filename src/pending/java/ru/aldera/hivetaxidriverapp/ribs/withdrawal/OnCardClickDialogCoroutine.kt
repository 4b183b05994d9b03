package ru.aldera.hivetaxidriverapp.ribs.withdrawal

import com.hivetaxi.driver.mayshahrisabz.R
import defaultdialog.DefaultDialogBuilder
import defaultdialog.DefaultDialogPresenter
import dialogmodel.DefaultDialogModel
import ru.aldera.hivetaxidriverapp.common.baserib.Navigation
import withdrawalstate.WithdrawalButton.CardSelected

internal class OnCardClickDialogCoroutine(
        private val interactor: WithdrawalInteractor,
        private val card: CardSelected,
        private val amount: String
) {
    suspend operator fun invoke() {
        with(interactor) {
            val context = Navigation.appContext
            val model = with(card) {
                DefaultDialogModel(
                        title = context.getString(R.string.withdrawal_confirm_dilaog_title),
                        message = context.getString(R.string.withdrawal_confirm_dilaog_message, cardNumber, amount),
                        confirmText = context.getString(R.string.withdrawal_confirm_dilaog_confirm),
                        closeText = context.getString(R.string.cancel_button),
                        action = ActionCallback(id, interactor::onConfirm)
                )
            }

            val dialog = (router.builder as DefaultDialogBuilder).build(model).withTag("dialog_confirm_withdrawal")
            (dialog.interactor as DefaultDialogPresenter).setRouter(dialog)
            Navigation.push(dialog, true)
        }
    }

}
