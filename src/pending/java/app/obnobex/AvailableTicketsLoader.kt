package app.obnobex

import kotlinx.coroutines.CoroutineScope

internal class AvailableTicketsLoader(
    private val interactor: ObnoBexInteractor,
) : suspend CoroutineScope.() -> Any? {

    override suspend fun invoke(scope: CoroutineScope): Any? {
        val api = interactor.api
        val originId = interactor.originId
        val destinationId = interactor.destinationId
        val departureDate = interactor.departureDate
        val departureTime = interactor.departureTime
        // tags are sent as one comma-separated value
        val tags = interactor.tags?.joinToString(",")
        return api.getAvailableClientTickets(
            originId,
            destinationId = destinationId,
            departureDate = departureDate,
            departureTime = departureTime,
            tags = tags,
        )
    }

}
