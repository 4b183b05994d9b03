/*
 * Keeps the car's option list in step with the server through the bus. init registers for events
 * and asks for the list. selectOption asks the server to flip one option and remembers it as
 * pending. A successful set asks for the list again, and that answer publishes the list and then
 * the pending id on selectedId. A refused selection or a failed set publishes null instead.
 * Server-pushed updates rebuild every option's enabled flag from an id set. init must run before
 * any bus event can arrive, and onDetach unregisters.
 */
package options

import app.rib.api.BaseContract
import app.rib.api.BaseInteractor
import com.squareup.otto.Subscribe
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import ru.aldera.hivetaxidriverapp.common.baserib.Navigation
import ru.aldera.hivetaxidriverapp.data.network.socket.models.WS_Option
import ru.aldera.hivetaxidriverapp.data.network.socket.requests.WSCarOptionsGet
import ru.aldera.hivetaxidriverapp.data.network.socket.requests.WSCarOptionsSet
import ru.aldera.hivetaxidriverapp.domain.bus.BusCarOptionsGet
import ru.aldera.hivetaxidriverapp.domain.bus.BusCarOptionsSet
import ru.aldera.hivetaxidriverapp.domain.bus.BusCarOptionsUpdated
import ru.aldera.hivetaxidriverapp.domain.bus.HiveBus
import ru.aldera.hivetaxidriverapp.ribs.options.OptionsRouter

/**
 * Опции автомобиля: список с сервера (Car.options.get), переключение опции (Car.options.set)
 * и обновления от сервера (Car.options.updated).
 */
class OptionsInteractor(private val bus: HiveBus) : BaseInteractor(), BaseContract, OptionsListener {

    /**
     * The working copy that selection and updates read and replace; the flows only ever get copies
     * of it.
     */
    val optionItems = ArrayList<WS_Option>()

    private val optionsFlow = MutableStateFlow<List<WS_Option>>(emptyList())
    val options: Flow<List<WS_Option>> get() = optionsFlow

    /**
     * replay = 1 hands the last answer to a collector that subscribes late. The extra buffer slot
     * lets tryEmit succeed without suspending.
     */
    private val selectedIdFlow = MutableSharedFlow<Long?>(replay = 1, extraBufferCapacity = 1)
    val selectedId: Flow<Long?> get() = selectedIdFlow

    /**
     * Non-null while a set request is awaiting its answer, so only one toggle can be in flight at
     * a time.
     */
    private var pendingId: Long? = null

    fun init() {
        bus.register(this)
        WSCarOptionsGet.request()
    }

    fun selectOption(id: Long) {
        val option = optionItems.firstOrNull { it.id == id }
        // An unknown id, a locked option or a toggle already in flight is refused at once with a
        // null, so the screen can put the switch back.
        if (option == null || option.locked || pendingId != null) {
            selectedIdFlow.tryEmit(null)
            return
        }
        pendingId = id
        // Asks for the opposite of the option's current state; for example, an enabled option is
        // sent false.
        WSCarOptionsSet.request(id, !option.enabled)
    }

    override fun navigateBack() {
        Navigation.popRouter(router as OptionsRouter, true)
    }

    @Subscribe
    fun onBusCarOptionsGet(event: BusCarOptionsGet) {
        optionItems.clear()
        event.options?.let { optionItems.addAll(it) }
        // Published as a copy, so later edits to optionItems do not change a list the screen
        // already holds.
        optionsFlow.value = ArrayList(optionItems)
        // Emits the id whose set caused this reload, or null when the list came from init.
        selectedIdFlow.tryEmit(pendingId)
        pendingId = null
    }

    @Subscribe
    fun onBusCarOptionsSet(event: BusCarOptionsSet) {
        if (event.isSuccess) {
            WSCarOptionsGet.request()
        } else {
            pendingId = null
            selectedIdFlow.tryEmit(null)
        }
    }

    @Subscribe
    fun onBusCarOptionsUpdated(event: BusCarOptionsUpdated) {
        // A null id set leaves everything as it is. With ids {1}, option 1 becomes enabled and
        // every other option disabled, locked ones included.
        val enabledIds = event.options ?: return
        for (i in optionItems.indices) {
            val option = optionItems[i]
            optionItems[i] = WS_Option().apply { // a new object: the list differs from the flow's, so it is shown again
                id = option.id
                name = option.name
                locked = option.locked
                enabled = enabledIds.contains(option.id)
            }
        }
        optionsFlow.value = ArrayList(optionItems)
    }

    override fun onDetach() {
        bus.unregister(this)
        super.onDetach()
    }
}
