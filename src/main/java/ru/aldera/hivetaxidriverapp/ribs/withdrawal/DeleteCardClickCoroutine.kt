/*
 * Asks the user to confirm before a card is deleted. run reads the current withdrawal state and
 * looks up the number of the selected card with the given id. It then pushes a confirmation dialog
 * showing that number, on the main dispatcher. Confirming launches DeleteCardCoroutine in the
 * interactor's scope under a DeleteCardExceptionHandler, so the deletion itself runs after this
 * coroutine has finished.
 */
package ru.aldera.hivetaxidriverapp.ribs.withdrawal

import com.hivetaxi.driver.mayshahrisabz.R
import dialogmodel.DefaultDialogModel
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import defaultdialog.DefaultDialogBuilderParent
import ribtools.RibBuilders
import ribtools.RibRouters
import ru.aldera.hivetaxidriverapp.common.baserib.Navigation
import app.withdrawal2.CardAction
import app.withdrawal2.WithdrawalScreenState
import app.withdrawal.DeleteCardExceptionHandler

internal class DeleteCardClickCoroutine(
    private val interactor: WithdrawalInteractor,
    private val cardId: String,
) {

    suspend fun run() {
        val currentState = interactor.stateFlow.value.screenState
        // Nothing happens unless the screen is loaded, because the card buttons are read only from
        // the loaded state.
        if (currentState !is WithdrawalScreenState.Loaded) return
        // Returns silently when no CardSelected button has this id; the cast below cannot fail
        // because the filter has already matched the type.
        val cardNumber = currentState.buttons.find {
            it is CardAction.CardSelected && it.id == cardId
        }?.let {
            it as CardAction.CardSelected
        }?.cardNumber ?: return

        withContext(Dispatchers.Main) {
            val router = interactor.router
            // This runs later, when the dialog's confirm callback fires, not while this block
            // executes.
            val onConfirm: () -> Unit = {
                interactor.scope.launch(
                    DeleteCardExceptionHandler(
                        CoroutineExceptionHandler,
                        interactor,
                    )
                ) {
                    DeleteCardCoroutine(interactor, cardId).run()
                }
            }
            val context = Navigation.appContext
            val title = context.getString(
                R.string.withdrawal_delete_card_confirmation_title
            )
            val message = context.getString(
                R.string.withdrawal_delete_card_confirmation_message, cardNumber
            )
            val confirmLabel = context.getString(
                R.string.ok
            )
            val cancelLabel = context.getString(
                R.string.cancel_button
            )
            val model = DefaultDialogModel(
                title,
                message,
                confirmLabel,
                cancelLabel,
                confirmCallback = ActionCallbackAdapter(onConfirm),
            )
            val dialogRouter = RibRouters.named(
                RibBuilders.build(router.component as DefaultDialogBuilderParent, "builder", model),
                "dialog_confirm_withdrawal",
            )
            // The new dialog's interactor is given its own router before the dialog is pushed onto
            // navigation.
            dialogRouter.interactor.setRouter(dialogRouter)
            Navigation.push(dialogRouter, true)
        }
    }
}
