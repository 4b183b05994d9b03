/*
 * Sends the withdrawal. It re-reads the Loaded state, looks up the card by id, builds
 * WithdrawalParams and calls moneyApi.withdrawal. It then clears pendingRequest and shows the
 * success dialog on Main.
 */
package ru.aldera.hivetaxidriverapp.ribs.withdrawal

import java.math.BigDecimal
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.aldera.hivetaxidriverapp.data.network.rest.money.models.WithdrawalParams
import app.withdrawal2.CardAction.CardSelected
import app.withdrawal2.WithdrawalScreenState

internal class OnConfirmCoroutine(
        private val interactor: WithdrawalInteractor,
        private val amount: String,
        private val cardId: String
) {

    suspend operator fun invoke() {
        with(interactor) {
            val loadedState = state.value.screenState as? WithdrawalScreenState.Loaded ?: return
            val selectedCardType = loadedState.buttons.filterIsInstance<CardSelected>().firstOrNull { it.id == cardId } ?: return

            // BigDecimal(String) throws NumberFormatException on text that does not parse, unlike
            // the toBigDecimalOrNull used in OnCardClickCoroutine.
            val params = WithdrawalParams(amount, BigDecimal(loadedState.withdrawalInput), selectedCardType.id)
            moneyApi.withdrawal(params)

            // Runs only after withdrawal returns; if the call throws, pendingRequest stays set and
            // no success dialog appears.
            pendingRequest.set(null)
            withContext(Dispatchers.Main) {
                OnConfirmSuccessCoroutine(interactor).invoke()
            }
        }
    }
}
