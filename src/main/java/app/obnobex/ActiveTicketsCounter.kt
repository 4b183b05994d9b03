/*
 * Counts the driver's active tickets through the interactor's API and publishes badge text to the
 * interactor's message state. An IOException is printed and counted as zero tickets.
 */
package app.obnobex

import java.io.IOException
import kotlinx.coroutines.CoroutineScope

internal class ActiveTicketsCounter(
    private val interactor: ObnoBexInteractor
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val count = try {
            interactor.api.getActiveDriverTickets().size
        } catch (ex: IOException) {
            ex.printStackTrace()
            0
        }

        // Zero gives null, which clears the badge. Counts 1 to 9 show as digits, and a count of 12
        // shows "9+".
        interactor.messageState.value = when {
            count == 0 -> null
            count < 10 -> count.toString()
            else -> "9+"
        }
    }

}
