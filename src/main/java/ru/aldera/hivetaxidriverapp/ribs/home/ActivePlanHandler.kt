package ru.aldera.hivetaxidriverapp.ribs.home

import kotlinx.coroutines.CoroutineScope
import ru.aldera.hivetaxidriverapp.domain.bus.BusPritaRexGetActive

// Keeps the active driver plan and shows it on the tariff button
internal class ActivePlanHandler(private val event: BusPritaRexGetActive, private val interactor: HomeInteractor) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Stored on driverData first, so the updates below already see the new plan.
        interactor.driverData.activationInfo = event.ws_activationInfo
        interactor.updatePlanInfo(event.ws_activationInfo)
        interactor.updateCanStartShift()
    }
}
