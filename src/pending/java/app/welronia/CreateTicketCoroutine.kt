package app.welronia

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.aldera.hivetaxidriverapp.data.network.rest.prinono.models.NewTicket

class CreateTicketCoroutine(private val interactor: PrinonoCreateTicketInteractor) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {

        val model = interactor.getStateFlow().value ?: return

        interactor.getStateFlow().value = model.copy(isTicketCreating = true)

        try {

            val createdTicket = interactor.getApi().createTicket(
                createTicket = NewTicket(
                    fromId = interactor.getFromId()!!,
                    fromName = model.origin!!,
                    toId = interactor.getToId()!!,
                    toName = model.destination!!,
                    date = interactor.formatDateTime(),
                    cost = interactor.getCost()!!,
                    comment = model.comment,
                    carId = interactor.getSelectedCar()!!,
                    type = interactor.getTags()?.joinToString(",")
                )
            )

            withContext(Dispatchers.Main, NotifyTicketCreated(interactor, createdTicket))

        } catch (e: Exception) {
            e.printStackTrace()
            interactor.getStateFlow().value = model.copy(isTicketCreating = false)
            interactor.getRouterFor().showCreateTicketError()
        } finally {
            interactor.clearJob()
        }
    }
}
