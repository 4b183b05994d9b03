/*
 * Loads a card-adding URL from the money API into a state flow and answers screen intents by
 * showing a dialog or closing the screen. Each load first sets the URL to empty and then fills it
 * from a coroutine. A failed request is only logged, so the URL stays empty. The view reads
 * getState and sends intents to performIntent. Confirming the success dialog pops this screen, and
 * confirming the error dialog starts a new load.
 */
package ru.aldera.hivetaxidriverapp.ribs.withdrawal_add_card

import app.addcard.AddCardViewModel
import defaultdialog.DefaultDialogBuilderParent
import defaultdialog.DefaultDialogPresenter
import dialogmodel.DefaultDialogModel
import dialogs.DialogBuilders
import dialogs.DialogRouters
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import timber.log.Timber
import app.rib.api.BaseInteractor
import ru.aldera.hivetaxidriverapp.common.baserib.Navigation
import ru.aldera.hivetaxidriverapp.data.network.rest.money.MoneyApi
import addcard.AddCardStatus
import addcard.AddCardState
import com.hivetaxi.driver.mayshahrisabz.R

class AddCardInteractor(private val api: MoneyApi) : BaseInteractor(), AddCardViewModel {

    /**
     * Starts as a default AddCardState and is replaced on every load. getStateFlow and getState
     * both return this same object.
     */
    private val state: MutableStateFlow<AddCardState> = MutableStateFlow(AddCardState())

    private fun initState() {
        // Observers see an empty URL until the request returns. If the request throws, the URL
        // remains empty.
        state.value = AddCardState("")
        // The coroutine runs in the scope provided by BaseInteractor.
        scope.launch {
            try {
                val url = api.getAddCardUrl().url
                getStateFlow().value = AddCardState(url)
            }catch (e: Exception){
                Timber.e(e)
            }
        }
    }

    /**
     * Idle shows the success dialog, Loading shows the error dialog, and Success pops this screen
     * with no dialog.
     */
    override fun performIntent(intent: AddCardStatus) {
        when (intent) {
            AddCardStatus.AddCardStatusIdle -> {
                router1.run {
                    // Confirming calls keepsState on AddCardRouter, which pops this add-card
                    // screen from Navigation.
                    val callback = DefaultDialogPresenter.ConfirmCallback { keepsState() }
                    val context = Navigation.appContext
                    val model = DefaultDialogModel(
                        title = context.getString(R.string.withdrawal_add_card_success_title),
                        message = context.getString(R.string.withdrawal_add_card_success_message),
                        positiveButtonText = context.getString(R.string.ok),
                        confirmCallback = callback,
                    )
                    // The component must implement DefaultDialogBuilderParent, or the cast throws
                    // ClassCastException. The dialog presenter is given its router before the
                    // dialog is pushed.
                    DialogRouters.createDialogRouter(DialogBuilders.createBuilder(component as DefaultDialogBuilderParent, "builder", model), "dialog_add_card_success")
                        .also { r ->
                            (r.interactor as DefaultDialogPresenter).setRouter(r)
                            Navigation.push(r, true)
                        }
                }
            }

            AddCardStatus.AddCardStatusLoading -> {
                router1.run {
                    // Confirming runs initState, which clears the URL and requests it again.
                    val callback = DefaultDialogPresenter.ConfirmCallback { initState() }
                    val context = Navigation.appContext
                    val model = DefaultDialogModel(
                        title = context.getString(R.string.withdrawal_add_card_error_title),
                        message = context.getString(R.string.withdrawal_add_card_error_message),
                        positiveButtonText = context.getString(R.string.ok),
                        confirmCallback = callback,
                    )
                    DialogRouters.createDialogRouter(DialogBuilders.createBuilder(component as DefaultDialogBuilderParent, "builder", model), "dialog_add_card_success")
                        .also { r ->
                            (r.interactor as DefaultDialogPresenter).setRouter(r)
                            Navigation.push(r, true)
                        }
                }
            }
            AddCardStatus.AddCardStatusSuccess -> {router1.keepsState()}
        }
    }

    /**
     * Hands out the mutable flow so that callers can write state, while getState offers a
     * read-only view of the same flow.
     */
    fun getStateFlow(): MutableStateFlow<AddCardState> = state

    override fun getState(): StateFlow<AddCardState> = state

    fun resetState() = initState()

    /**
     * The cast throws if the attached router is not an AddCardRouter.
     */
    private val router1: AddCardRouter
        get() = router as AddCardRouter
}
