/*
 * Keeps the list of taxi stands for the stands screen and lets the driver join or leave a stand.
 * startObserving must run first: it subscribes to the bus, takes a snapshot of the driver's stand
 * position and requests the stand list over the socket. Bus events then rebuild the list, which
 * begins with a placeholder of id -1, and publish it through a state flow that the view collects.
 * Selecting -1 unregisters from stands, and any other id registers. onDetach unsubscribes from the
 * bus.
 */
package stands

import app.domain.store.DriverState
import app.rib.api.BaseInteractor
import com.squareup.otto.Subscribe
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import ru.aldera.hivetaxidriverapp.data.network.socket.models.WS_StandsPosition
import ru.aldera.hivetaxidriverapp.data.network.socket.models.WS_TaxiStand
import ru.aldera.hivetaxidriverapp.data.network.socket.requests.WSStandsGet
import ru.aldera.hivetaxidriverapp.data.network.socket.requests.WSStandsRegister
import ru.aldera.hivetaxidriverapp.data.network.socket.requests.WSStandsUnregister
import ru.aldera.hivetaxidriverapp.domain.bus.BusGotStandsList
import ru.aldera.hivetaxidriverapp.domain.bus.BusStandsPositionChanged
import ru.aldera.hivetaxidriverapp.domain.bus.HiveBus
import ru.aldera.hivetaxidriverapp.ribs.stands.StandsRouter
import stands.model.Stand

/**
 * Интерактор для управления стоянками
 */
class StandsInteractor(
    private val driverData: DriverState,
    private val bus: HiveBus
) : BaseInteractor(), StandsView2 {

    /**
     * Set only in startObserving and never by position-change events, so toStandItem marks the
     * selection as of that snapshot.
     */
    private var standsPosition: WS_StandsPosition? = null
    private val standsFlow = MutableStateFlow<List<Stand>>(emptyList())
    val standsState: MutableStateFlow<List<Stand>> get() = standsFlow

    /**
     * Запустить наблюдение за стоянками
     */
    fun startObserving() {
        bus.register(this)
        standsPosition = driverData.standsPosition
        WSStandsGet.request()
    }

    override fun observeStands(): Flow<List<Stand>> {
        return standsFlow
    }

    override fun selectStand(standId: Long) {
        if (standId == -1L) {
            WSStandsUnregister.request()
        } else {
            WSStandsRegister.request(standId)
        }
    }

    override fun closeStands() {
        (router as StandsRouter).keepsState()
    }

    @Subscribe
    fun onBusGotStandsList(event: BusGotStandsList) {
        scope.launch {
            val stands = mutableListOf<Stand>()
            // The placeholder is selected only when the snapshot's id is -1; a null snapshot
            // leaves it unselected.
            val isInStandMode = standsPosition?.id == -1L

            stands.add(
                Stand(
                    id = -1,
                    name = "",
                    position = null,
                    queue = "",
                    isSelected = isInStandMode
                )
            )
            stands.addAll(event.list.map { it.toStandItem() })

            standsFlow.value = stands
        }
    }

    @Subscribe
    fun onBusStandsPositionChanged(event: BusStandsPositionChanged) {
        scope.launch {
            // Элементы списка копируются и изменяются
            val stands = standsFlow.value.map {
                // The copies are changed below, so the Stand objects in the current flow value
                // stay as they were.
                Stand(
                    id = it.id,
                    name = it.name,
                    position = it.position,
                    queue = it.queue,
                    isSelected = it.isSelected
                )
            }.toMutableList()

            // Example: an event for stand 5 selects stand 5 and gives it the event's position and
            // queue size as text. Every other stand, the placeholder included, becomes unselected
            // with "0" and "0". A null event selects only the placeholder and clears the rest.
            for (stand in stands) {
                val newPosition = event.standsPosition
                if (newPosition != null) {
                    if (stand.id == newPosition.id) {
                        stand.isSelected = true
                        stand.position = newPosition.position.toString()
                        stand.queue = newPosition.queueSize.toString()
                        continue
                    }
                } else if (stand.id == -1L) {
                    stand.isSelected = true
                    continue
                }
                stand.isSelected = false
                stand.position = "0"
                stand.queue = "0"
            }

            standsFlow.value = stands
        }
    }
    private fun WS_TaxiStand.toStandItem(): Stand {
        val pos = standsPosition
        return Stand(
            id = this.id,
            name = this.name,
            position = if (pos != null && this.id == pos.id) {
                // The position is truncated to an integer here, unlike in position-change events.
                pos.position.toInt().toString()
            } else {
                "0"
            },
            queue = this.queueSize.toString(),
            isSelected = pos != null && this.id == pos.id
        )
    }

    override fun onDetach() {
        // Unregistering before the base detach keeps bus events from reaching a detached
        // interactor.
        bus.unregister(this)
        super.onDetach()
    }
}
