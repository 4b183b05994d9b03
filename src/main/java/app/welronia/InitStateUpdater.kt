/*
 * Seeds the create-ticket screen once cars and the driver cost are known. It first decides whether
 * a car is preselected, then builds the first TicketModel from the interactor's initial state and
 * writes it to the interactor's state. Initial fields that are missing stay null, while the driver
 * cost is always formatted in the app currency.
 */
package app.welronia

import kotlinx.coroutines.CoroutineScope
import app.ui.util.formatPrice
import ru.aldera.hivetaxidriverapp.data.network.rest.prinono.models.CarInfo
import ru.aldera.hivetaxidriverapp.data.network.rest.prinono.models.Cost
import app.model2.TicketModel

class InitStateUpdater(
    private val cars: List<CarInfo>?,
    private val interactor: PrinonoCreateTicketInteractor,
    private val cost: Cost
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // A single available car is preselected, otherwise the whole list is offered
        when {
            // A null or empty list also goes to carList and leaves selectedCar as it was.
            !cars.isNullOrEmpty() && cars.size == 1 -> interactor.selectedCar = cars.first()
            else -> interactor.carList = cars
        }

        // This runs after the car choice above, so the car label below picks up a preselected car.
        val initialState = interactor.initialState
        interactor.state.value =
            TicketModel(
                originId = initialState?.fromId,
                origin = initialState?.fromAddressName,
                destinationId = initialState?.toId,
                destination = initialState?.toAddressName,
                date = initialState?.date?.toString("dd MMMM"),
                time = initialState?.time?.toString("HH:mm"),
                tags = interactor.buildTypeFilter(initialState?.tags),
                cost = initialState?.cost?.let {
                    // Formatted only when the initial state carries a cost; otherwise the cost
                    // stays null.
                    formatPrice(
                        interactor.appConfig.currency,
                        it
                    )
                },
                car = interactor.selectedCar?.let { "${it.brandName} ${it.modelName}" },
                driverCost = formatPrice(
                    interactor.appConfig.currency,
                    cost.cost
                ),
                comment = initialState?.comment
            )

    }
}
