package ru.aldera.hivetaxidriverapp.ribs.home

import ru.aldera.hivetaxidriverapp.ribs.home.models.ReturnTripState
import app.rib.api.BaseView

internal class ReturnTripStateUpdateRef(private val receiver: BaseView): suspend (state: ReturnTripState) -> Unit {
    override suspend fun invoke(state: ReturnTripState) = (receiver as HomeView).updateReturnTripState(state)
}
