/*
 * Handles a tap on a withdrawal card. It reads the Loaded screen state, finds the CardSelected
 * button with this cardId and compares the typed amount with the second value of balanceRange. A
 * smaller amount goes to OnCardClickUpdateCoroutine; otherwise OnCardClickDialogCoroutine opens
 * the confirm dialog. Both branches run on the Main dispatcher.
 */
package ru.aldera.hivetaxidriverapp.ribs.withdrawal

import java.math.BigDecimal
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.withdrawal2.CardAction.CardSelected
import app.withdrawal2.WithdrawalScreenState

internal class OnCardClickCoroutine(private val interactor: WithdrawalInteractor, private val cardId: String) {
    suspend operator fun invoke() {
        with(interactor) {
            // Returns silently if the screen is not Loaded or no button has this cardId, so such a
            // tap does nothing.
            val loadedState = state.value.screenState as? WithdrawalScreenState.Loaded ?: return
            val selectedCardType = loadedState.buttons.filterIsInstance<CardSelected>().firstOrNull { it.id == cardId } ?: return
            val minWithdrawalAmount = balanceRange.get().second
            // Text that does not parse, including an empty field, counts as zero, so it takes the
            // error branch whenever the bound is positive.
            val withdrawalAmount = loadedState.withdrawalInput.toBigDecimalOrNull() ?: BigDecimal.ZERO

            // An amount below the allowed one shows the minimal withdrawal instead of the confirm dialog
            if (withdrawalAmount < minWithdrawalAmount) {
                withContext(Dispatchers.Main) {
                    OnCardClickUpdateCoroutine(interactor, loadedState).invoke()
                }
            } else {
                // Uses the raw input text rather than the parsed number, so an input of "150"
                // becomes "150 " followed by the currency symbol.
                val amountString = "${loadedState.withdrawalInput} ${config.currencySymbol}"
                withContext(Dispatchers.Main) {
                    OnCardClickDialogCoroutine(interactor, selectedCardType, amountString).invoke()
                }
            }
        }
    }
}
