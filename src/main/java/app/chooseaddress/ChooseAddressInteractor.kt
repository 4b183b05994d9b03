/*
 * Backs the address-choosing screen. Text searches and nearest-address lookups go out as socket
 * requests, and their results come back as bus events. Those results land in two replaying shared
 * flows: one holds the latest found-address list and the other holds the currently selected
 * address. hideKeyboard confirms the latest selected address by passing it to the success callback
 * and, if navigateBack is set, pops the router. registerBus must be called before results can
 * arrive, and onDetach unregisters.
 */
package app.chooseaddress

import android.location.Location
import com.squareup.otto.Subscribe
import app.di.LocationMonitor
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import app.model3.GeoLocation
import app.rib.api.BaseInteractor
import ru.aldera.hivetaxidriverapp.common.baserib.Navigation
import ru.aldera.hivetaxidriverapp.data.network.CentralLoginHelper
import ru.aldera.hivetaxidriverapp.data.network.socket.models.WS_Address
import ru.aldera.hivetaxidriverapp.data.network.socket.models.WS_Position
import ru.aldera.hivetaxidriverapp.data.network.socket.requests.WSAddressFindAddress
import ru.aldera.hivetaxidriverapp.data.network.socket.requests.WSAddressFindNearest
import ru.aldera.hivetaxidriverapp.domain.bus.BusAddressFindAddress
import ru.aldera.hivetaxidriverapp.domain.bus.BusAddressFindNearest
import ru.aldera.hivetaxidriverapp.domain.bus.HiveBus
import ru.aldera.hivetaxidriverapp.ribs.chooseaddress.ChooseAddressRouter
import app.domain.store.DriverPreferences
import app.domain.store.GeoAddressResolver

class ChooseAddressInteractor(
    private val preselectedAddresses: List<WS_Address?>?,
    private val navigateBack: Boolean,
    private val selectionCallback: AddressSelectionCallback,
    private val closeCallback: CloseCallback?,
    private val bus: HiveBus,
    private val locationMonitor: LocationMonitor,
    private val settingsDriver: DriverPreferences,
    private val centralLoginHelper: CentralLoginHelper
) : BaseInteractor(), ChooseAddressScreen {
    interface AddressSelectionCallback {
        fun onAddressSelected(address: WS_Address)
    }

    interface CloseCallback {
        fun onClose()
    }

    /**
     * replay = 1 keeps the last value, so a collector that subscribes late still sees it. The
     * extra slot lets one more value wait for a slow collector before emit suspends or tryEmit
     * fails.
     */
    private val foundAddressesFlow =
        MutableSharedFlow<List<WS_Address?>?>(replay = 1, extraBufferCapacity = 1)
    private val selectedAddressFlow =
        MutableSharedFlow<WS_Address?>(replay = 1, extraBufferCapacity = 1)

    /**
     * The close callback runs before the router is popped. The cast needs setRouter to have been
     * called.
     */
    override fun close() {
        if (closeCallback != null) {
            closeCallback.onClose()
        }
        Navigation.popRouter(router as ChooseAddressRouter, true)
    }

    /**
     * Sends the typed text as an address search. The search is centred on the last known location
     * when there is one, and sent with a null centre otherwise. The result arrives in
     * onBusAddressFindAddress.
     */
    override fun showMessage(message: String) {
        val curLocation: Location? = locationMonitor.getLastLocation()
        val center: WS_Position? = if (curLocation != null) {
            WS_Position(curLocation.latitude, curLocation.longitude)
        } else {
            null
        }
        WSAddressFindAddress.request(message, center)
    }

    override fun getAddresses(): List<WS_Address?>? {
        return preselectedAddresses
    }

    /**
     * Returns the found-address list flow, which is the same object getFoundAddressesFlow returns,
     * not the selected-address flow.
     */
    override fun getSelectedAddressFlow(): MutableSharedFlow<List<WS_Address?>?> {
        return foundAddressesFlow
    }

    /**
     * Uses the replay cache rather than collecting, so it acts only on the most recent selection.
     * If nothing has been selected yet, the method does nothing.
     */
    override fun hideKeyboard() {
        val sel = selectedAddressFlow.replayCache.firstOrNull()
        if (sel == null) {
            return
        }
        selectionCallback.onAddressSelected(sel)
        if (navigateBack) {
            Navigation.popRouter(router as ChooseAddressRouter, true)
        }
    }

    override fun onDetach() {
        bus.unregister(this)
        super.onDetach()
    }

    /**
     * Returns null only when both the current point and the fallback point are null.
     */
    override fun getLocation(): GeoLocation? {
        return locationMonitor.getLocationPoint() ?: locationMonitor.getFallbackPoint()
    }

    /**
     * Returns the OSM tiles URL when the stored map name is exactly "OSM", and the 2GIS tiles URL
     * for any other name.
     */
    override fun getSearchText(): String? {
        return if (settingsDriver.selectedMapName == "OSM") centralLoginHelper.osmTilesUrl else centralLoginHelper.get2GisTilesUrl()
    }

    override fun getHint(): String {
        return settingsDriver.selectedMapName
    }

    fun getFoundAddressesFlow(): MutableSharedFlow<List<WS_Address?>?> {
        return foundAddressesFlow
    }

    fun getSelectedAddressFlow2(): MutableSharedFlow<WS_Address?> {
        return selectedAddressFlow
    }

    fun registerBus() {
        bus.register(this)
    }

    @Subscribe
    @JvmName("onBusAddressFindAddress")
    fun onBusAddressFindAddress(msg: BusAddressFindAddress) {
        // A null or empty result is dropped, so the previous list stays in the replay cache and on
        // screen.
        scope.launch {
            val addr = msg.result
            if (addr != null && addr.isNotEmpty()) {
                foundAddressesFlow.emit(addr)
            }
        }
    }

    @Subscribe
    @JvmName("onBusAddressFindNearest")
    fun onBusAddressFindNearest(msg: BusAddressFindNearest) {
        scope.launch {
            val addr = msg.result
            // Only the first entry is checked. For example, a result of [null, A] takes the else
            // branch even though A is present.
            if (addr != null && addr.isNotEmpty() && addr.get(0) != null) {
                // A value was selected
                val resultAddress: WS_Address? = addr.get(0)
                scope.launch {
                    selectedAddressFlow.emit(resultAddress)
                }
            } else {
                // A location was selected (-> find nearest address)
                val location = selectedPoint
                // selectedPoint is null if findNearest was never called, and in that case nothing
                // happens.
                if (location != null) {
                    // A fresh resolver is created for each lookup, and its answer goes to an
                    // AddressListener bound to this interactor.
                    val adr = GeoAddressResolver.create(AddressListener(this@ChooseAddressInteractor))
                    adr.reportLocation(location.latitude, location.longitude)
                }
            }
        }
    }

    /**
     * tryEmit does not suspend, so this can be called from non-coroutine code. It also updates the
     * replay cache that hideKeyboard reads.
     */
    override fun showAddress(address: WS_Address) {
        selectedAddressFlow.tryEmit(address)
    }

    /**
     * @return the flow of selected addresses
     */
    override fun getAddressesFlow(): MutableSharedFlow<WS_Address?> {
        return selectedAddressFlow
    }

    /**
     * Written by findNearest and read only when a nearest-address result has no usable first
     * entry. It is never cleared, so later empty results reuse the last tapped point.
     */
    private var selectedPoint: GeoLocation? = null

    /**
     * Find nearest address by location
     * Result is published on bus object.
     */
    override fun findNearest(latitude: Double, longitude: Double) {
        // Stored before the request is sent, so the point is already in place when the bus
        // delivers the result.
        selectedPoint = GeoLocation(latitude, longitude, null, null)
        WSAddressFindNearest.request(latitude, longitude)
    }
}
