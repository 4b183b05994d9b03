/*
 * Handles a failed card-deletion coroutine by logging the exception at debug level and then
 * showing an error dialog. The dialog is launched on the main dispatcher in the interactor's
 * scope, since the failing coroutine may run on another thread.
 */
package app.withdrawal

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ru.aldera.hivetaxidriverapp.ribs.withdrawal.WithdrawalInteractor
import timber.log.Timber

class DeleteCardExceptionHandler (
    key: CoroutineExceptionHandler.Key,
    private val rib: WithdrawalInteractor
): AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Timber.d(exception)

        rib.scope.launch(Dispatchers.Main) {
            ShowDeleteCardErrorDialog(rib).run()
        }
    }
}
