/*
 * Deletes a card on the server and then reports success. The API call runs on the IO dispatcher,
 * and any HttpException other than one with code 204 propagates out of run. Only after that does
 * the main dispatcher push a success dialog. Confirming that dialog calls the interactor's
 * loadInfo, which reloads the withdrawal data.
 */
package ru.aldera.hivetaxidriverapp.ribs.withdrawal

import com.hivetaxi.driver.mayshahrisabz.R
import dialogmodel.DefaultDialogModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import defaultdialog.DefaultDialogBuilderParent
import ribtools.RibBuilders
import ribtools.RibRouters
import ru.aldera.hivetaxidriverapp.common.baserib.Navigation

internal class DeleteCardCoroutine(
    private val interactor: WithdrawalInteractor,
    private val cardId: String,
) {

    suspend fun run() {
        try {
            // A failure here skips the success dialog entirely, leaving error handling to whatever
            // launched this coroutine.
            withContext(Dispatchers.IO) {
                interactor.moneyApi.deleteCard(cardId)
            }
        } catch (e: HttpException) {
            // A 204 response counts as a successful deletion
            if (e.code() != 204) throw e
        }

        withContext(Dispatchers.Main) {
            val router = interactor.router
            // A bound reference, so loadInfo runs on this same interactor when the dialog is
            // confirmed.
            val onConfirm = interactor::loadInfo
            val context = Navigation.appContext
            val message = context.getString(
                R.string.withdrawal_delete_card_success_message
            )
            val confirmLabel = context.getString(
                R.string.ok
            )
            val model = DefaultDialogModel(
                message = message,
                positiveButtonText = confirmLabel,
                confirmCallback = ActionCallbackAdapter(onConfirm),
            )
            val dialogRouter = RibRouters.named(
                RibBuilders.build(router.component as DefaultDialogBuilderParent, "builder", model),
                "dialog_delete_card_success",
            )
            dialogRouter.interactor.setRouter(dialogRouter)
            Navigation.push(dialogRouter, true)
        }
    }
}
