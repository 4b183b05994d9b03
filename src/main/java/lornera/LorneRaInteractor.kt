/*
 * Drives an address search. updateSearchPattern stores the text and, for two or more characters,
 * cancels any running search and launches a SearchJob on the Default dispatcher. loadMore launches
 * a paged SearchJob when none is active and the end has not been reached. Each SearchJob calls
 * PrinonoApi.getAddresses with the pattern, the page and the stored location, then replaces or
 * extends the shared addresses list and emits a signal on events so observers re-read it.
 * endReached is cleared by each new search and set when a paged request returns nothing. Picking
 * an address reports it through the callback with type, then calls keepsState on the router.
 */
package lornera

import app.model3.GeoLocation
import app.rib.api.BaseInteractor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import retrofit2.HttpException
import ru.aldera.hivetaxidriverapp.data.network.rest.prinono.PrinonoApi
import ru.aldera.hivetaxidriverapp.data.network.rest.prinono.models.PrinonoAddress
import ru.aldera.hivetaxidriverapp.ribs.lornera.LorneRaRouter
import java.io.IOException

class LorneRaInteractor(
        private val prinonoApi: PrinonoApi,
        private val callback: OnAddressCallback,
        override val type: Byte,
        private val locationPoint: GeoLocation,
) : BaseInteractor(), LorneRaPresenter {
    override val addresses = arrayListOf<PrinonoAddress>()
    /**
     * Emits a bare Any() as a change signal. With one extra buffer slot and DROP_OLDEST, tryEmit
     * always succeeds, and only the latest pending signal is kept when collectors lag.
     */
    override val events = MutableSharedFlow<Any>(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    private var searchPattern: String? = null
    private var searchJob: Job? = null
    private var endReached = false

    override fun navigateBack() {
        (router as LorneRaRouter).keepsState()
    }

    override fun getSearchPattern(): String {
        return searchPattern ?: ""
    }

    override fun updateSearchPattern(pattern: String) {
        searchPattern = pattern
        // Patterns under two characters, including the empty one, clear the list and signal at
        // once without a request. For example, typing "a" empties the results.
        if(pattern.length < 2) {
            searchJob?.cancel()
            addresses.clear()
            events.tryEmit(Any())
            return
        }
        endReached = false
        searchJob?.cancel()
        searchJob = scope.launch(Dispatchers.Default) {
            SearchJob(pattern, null, this@LorneRaInteractor).run()
        }
    }

    override fun loadMore() {
        // Runs only when no search is active, or none has started, and no empty page has been
        // seen. The query may be null, in which case SearchJob returns without a request.
        if (searchJob?.isActive != true && !endReached) {
            searchJob?.cancel()
            val query = searchPattern
            // The page is one less than the current result count. With 20 addresses loaded, page
            // 19 is requested.
            val page = addresses.size - 1
            searchJob = scope.launch(Dispatchers.Default) {
                SearchJob(query, page, this@LorneRaInteractor).run()
            }
        }
    }

    override fun onAddressClicked(id: Long, addressName: String) {
        callback.onAddressSelected(id, addressName, type)
        (router as LorneRaRouter).keepsState()
    }

    interface OnAddressCallback {
        fun onAddressSelected(id: Long, addressName: String, type: Byte)
    }

    // A null page starts a new search; otherwise the results are appended to the current list.
    private class SearchJob(
        private val pattern: String?,
        private val page: Int?,
        private val interactor: LorneRaInteractor,
    ) {
        suspend fun run() {
            if (pattern == null) return
            if (page == null) {
                // Wait for typing to settle before querying; the shortest pattern waits longer.
                val delay = if (pattern.length == 2) 1000L else 500L
                delay(delay)
            }
            try {
                val addresses: List<PrinonoAddress> = interactor.prinonoApi.getAddresses(pattern, page, latitude = interactor.locationPoint.latitude, longitude = interactor.locationPoint.longitude)
                val listOfAddresses = interactor.addresses
                // An empty paged response marks the end, so loadMore stops. An empty first page
                // simply leaves the list cleared.
                if (page != null && addresses.isEmpty()) {
                    interactor.endReached = true
                } else {
                    if (page == null) {
                        listOfAddresses.clear()
                    }
                    listOfAddresses.addAll(addresses)
                }
                interactor.events.emit(Any())
            } catch (ex: IOException) {
                ex.printStackTrace()
            } catch (ex: HttpException) {
                ex.printStackTrace()
            }
        }

    }
}
