/*
 * Submits a new ticket built from the interactor's current state and fields, marking the state as
 * creating while the request runs. On success it switches to the main dispatcher to notify the
 * listener. On failure it clears the flag and shows an error through the router. The interactor's
 * job reference is cleared in both cases.
 */
package app.welronia

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.aldera.hivetaxidriverapp.data.network.rest.prinono.models.NewTicket

class CreateTicketCoroutine(private val interactor: PrinonoCreateTicketInteractor) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {

        // Nothing is submitted while no state exists yet.
        val model = interactor.state.value ?: return

        interactor.state.value = model.copy(isTicketCreating = true)

        try {

            // A null in any field asserted with !! throws inside the try, so it takes the same
            // error path as a failed request.
            val createdTicket = interactor.api.createTicket(
                newTicket = NewTicket(
                    originId = interactor.fromId!!,
                    origin = model.origin!!,
                    destinationId = interactor.toId!!,
                    destination = model.destination!!,
                    desiredDateTime = interactor.formatDateTime(),
                    cost = interactor.cost!!,
                    comment = model.comment,
                    car = interactor.selectedCar!!,
                    tags = interactor.tags?.joinToString(",")
                )
            )

            withContext(Dispatchers.Main, NotifyTicketCreated(interactor, createdTicket))

        } catch (e: Exception) {
            e.printStackTrace()
            interactor.state.value = model.copy(isTicketCreating = false)
            interactor.getTicketRouter().showCreateTicketError()
        } finally {
            // Clears the job reference after success and after failure alike.
            interactor.job = null
        }
    }
}
