package app.welronia

import kotlinx.coroutines.CoroutineScope
import app.ui.util.MoneyFormatter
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
            !cars.isNullOrEmpty() && cars.size == 1 -> interactor.setSelectedCar(cars.first())
            else -> interactor.setCarList(cars)
        }

        val initialState = interactor.getInitialState()
        interactor.getStateFlow().value =
            TicketModel(
                fromId = initialState?.fromId,
                origin = initialState?.fromName,
                toId = initialState?.toId,
                destination = initialState?.toName,
                date = initialState?.date?.toString("dd MMMM"),
                time = initialState?.time?.toString("HH:mm"),
                tags = interactor.mapTypes(initialState?.tags),
                cost = initialState?.cost?.let {
                    MoneyFormatter.formatPrice(
                        currencyCode = interactor.getAddressStore().currency,
                        value = it
                    )
                },
                brand = interactor.getSelectedCar()?.let { "${it.brandName} ${it.modelName}" },
                commonCost = MoneyFormatter.formatPrice(
                    currencyCode = interactor.getAddressStore().currency,
                    value = cost.cost
                ),
                comment = initialState?.comment
            )

    }
}
