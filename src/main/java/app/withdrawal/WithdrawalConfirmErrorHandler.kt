/*
 * Handles a failed withdrawal-confirm coroutine for one card id. It logs the exception, updates
 * the interactor, and then shows the withdrawal error dialog on the main dispatcher in the
 * interactor's scope.
 */
package app.withdrawal

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import retrofit2.HttpException
import ru.aldera.hivetaxidriverapp.ribs.withdrawal.WithdrawalInteractor
import timber.log.Timber

class WithdrawalConfirmErrorHandler (
    key: CoroutineExceptionHandler.Key,
    private val rib: WithdrawalInteractor,
    private val cardId: String
): AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Timber.d(exception)
        // Only HTTP errors record this card id as failed; every exception still reports the failed
        // confirm and shows the dialog.
        if (exception is HttpException) {
            rib.failedCardId.set(cardId)
        }
        rib.onConfirmFailed()

        handle(rib)
    }
    private fun handle(rib: WithdrawalInteractor) {
        rib.scope.launch(Dispatchers.Main) {
            ShowWithdrawalErrorDialog(rib).run()
        }
    }
}
