package ru.aldera.hivetaxidriverapp.ribs.home

import kotlinx.coroutines.CoroutineScope
import ru.aldera.hivetaxidriverapp.domain.bus.BusCarOptionsGet

// Shows on the options button how many car options are switched on
internal class CarOptionsCounter(private val event: BusCarOptionsGet, private val interactor: HomeInteractor) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Null options pass null, not zero, to updateOptionsCount.
        interactor.updateOptionsCount(event.options?.count { it.enabled })
    }
}
