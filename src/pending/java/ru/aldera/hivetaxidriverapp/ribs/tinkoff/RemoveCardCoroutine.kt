/*
 * Calls the acquiring SDK with the view's worker id and the card's id, then reloads the card list
 * on the main dispatcher; SDK and illegal-state exceptions are only printed.
 */
package ru.aldera.hivetaxidriverapp.ribs.tinkoff

import cards.Card
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.tinkoff.acquiring.sdk.AcquiringSdkException

internal suspend fun removeCard(view: TinkoffView, card: Card) {
    try {
        TinkoffView.getAcquiringSdk(view)!!.k(TinkoffView.getWorkerId(view), card.cardId)

        // The card list is reloaded only if the SDK call returned without throwing.
        withContext(Dispatchers.Main) {
            TinkoffView.loadCardList(view)
        }
    } catch (e: AcquiringSdkException) {
        e.printStackTrace()
    } catch (e: IllegalStateException) {
        e.printStackTrace()
    }
}
